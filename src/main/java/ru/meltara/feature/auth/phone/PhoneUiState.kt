/*
 * Immutable phone-screen snapshot that PhoneViewModel rebuilds from form state; loading or
 * positive secondsLeft blocks submission there.
 */
package ru.meltara.feature.auth.phone

import org.jetbrains.compose.resources.StringResource
import ru.meltara.form.FocusSignal

data class PhoneUiState(
    val phone: String = "7",
    val loading: Boolean = false,
    val secondsLeft: Int = 0,
    val fieldError: StringResource? = null,
    val focusSignal: FocusSignal? = null,
)
