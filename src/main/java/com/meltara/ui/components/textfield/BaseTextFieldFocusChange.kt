package com.meltara.ui.components.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Focus-change handler for the base text field: updates the focus state and
// notifies the caller. Focus loss is reported only once the field has had focus.
private fun onBaseTextFieldFocusChanged(
    onFocusChange: ((Boolean) -> Unit)?,
    focusCallbackScope: CoroutineScope,
    isFocusedState: MutableState<Boolean>,
    hadFocusState: MutableState<Boolean>,
    it: FocusState,
) {
    val nowFocused = it.isFocused
    // Compare with isFocusedState before the next line overwrites it, or a gain of focus is never
    // detected.
    val justGotFocus = nowFocused && !isFocusedState.value
    isFocusedState.value = nowFocused
    if (justGotFocus) hadFocusState.value = true
    // Unfocused events before any gain of focus are dropped, so callers never see a loss without a
    // gain.
    if (nowFocused || hadFocusState.value) {
        onFocusChange?.let { cb ->
            if (nowFocused) cb(true)
            else focusCallbackScope.launch { cb(false) }
        }
    }
}
