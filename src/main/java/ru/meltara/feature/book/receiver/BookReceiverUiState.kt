/*
 * Immutable snapshot the receiver screen renders: field text, error messages (null when hidden)
 * and a pending focus request.
 */
package ru.meltara.feature.book.receiver

import org.jetbrains.compose.resources.StringResource

import ru.meltara.form.FocusSignal

internal data class BookReceiverUiState(
    val name: String = "",
    val phone: String = "",
    val nameError: StringResource? = null,
    val phoneError: StringResource? = null,
    val focusSignal: FocusSignal? = null,
)
