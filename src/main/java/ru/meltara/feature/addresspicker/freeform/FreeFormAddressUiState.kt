/*
 * Immutable state of the free-form address form: the entered text, per-field error resources,
 * catalog settlement names, a confirming flag and an optional pending focus signal.
 */
package ru.meltara.feature.addresspicker.freeform

import org.jetbrains.compose.resources.StringResource
import ru.meltara.form.FocusSignal

data class FreeFormAddressUiState(
    val settlement: String = "Терекли-Мектеб",
    val address: String = "",
    val comment: String = "",
    val settlementError: StringResource? = null,
    val addressError: StringResource? = null,
    val catalogSettlements: List<String> = emptyList(),
    val confirming: Boolean = false,
    val focusSignal: FocusSignal? = null,
)
