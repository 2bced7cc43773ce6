/*
 * Keeps a digit-only code field's caret, focus and soft keyboard in step, using focus and
 * selection `MutableState` objects that the caller owns and passes in. Typed text is reduced to
 * digits and capped at a length. Gaining focus puts the caret after the last digit. Keyboard IME
 * actions either run a callback or move or clear focus.
 */
package com.meltara.ui.components.textfield

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue

// ─── FUNCTIONS ──────────────────────────────────────────────────────────────────────

// Accessors for the OTP field's focus and selection state.
private fun isFocused(focused: MutableState<Boolean>): Boolean = focused.value
private fun setFocused(focused: MutableState<Boolean>, value: Boolean) { focused.value = value }
private fun selectionValue(selection: MutableState<TextRange>): TextRange = selection.value
private fun setSelection(selection: MutableState<TextRange>, range: TextRange) { selection.value = range }

/**
 * The selection is set before focus is requested, so the field already has its caret at the end
 * when it becomes focused.
 */
internal fun focusAtEnd(digits: String, focusRequester: FocusRequester, selection: MutableState<TextRange>) {
  setSelection(selection, TextRange(digits.length))
  focusRequester.requestFocus()
}

internal fun onDigitsChanged(
  onValueChange: (String) -> Unit,
  length: Int,
  selection: MutableState<TextRange>,
  next: TextFieldValue,
) {
  setSelection(selection, next.selection)
  // Non-digits are dropped before truncating, so "12a345" with length 4 gives "1234".
  val typed = next.text.filter { it.isDigit() }
  onValueChange(typed.take(length))
}

internal fun onFocusChanged(
  digits: String,
  focused: MutableState<Boolean>,
  selection: MutableState<TextRange>,
  focusState: FocusState,
) {
  val wasFocused = isFocused(focused)
  val isFocused = focusState.isFocused
  // Only a change from unfocused to focused moves the caret, so repeated focused events leave a
  // caret the user placed alone.
  val gainedFocus = isFocused && !wasFocused
  setFocused(focused, isFocused)
  if (gainedFocus)
    setSelection(selection, TextRange(digits.length))
}

@Composable
internal fun imeActions(
  imeAction: ImeAction,
  onImeAction: (() -> Unit)?,
  proceedIme: (() -> Boolean)?,
): KeyboardActions {
  val focusManager = LocalFocusManager.current
  val keyboard = LocalSoftwareKeyboardController.current
  // Keyed on every captured value, so the lambda is rebuilt whenever any of them changes.
  val onAny: KeyboardActionScope.() -> Unit = remember(imeAction, onImeAction, proceedIme, focusManager, keyboard) {
    {
      // If proceedIme is null, the action always goes ahead; if it returns false, nothing happens.
      if (proceedIme == null || proceedIme()) {
        when {
          // onImeAction returns a non-null Unit, so the fallback after `?:` runs only when
          // onImeAction is null.
          imeAction == ImeAction.Next -> onImeAction?.invoke()
            ?: focusManager.moveFocus(FocusDirection.Next)
          imeAction == ImeAction.Done ||
            imeAction == ImeAction.Go ||
            imeAction == ImeAction.Send ||
            imeAction == ImeAction.Search -> onImeAction?.invoke() ?: run {
            focusManager.clearFocus()
            keyboard?.hide()
          }
          else -> onImeAction?.invoke()
        }
      }
    }
  }
  return KeyboardActions(onAny)
}

@Composable
internal fun RequestFocusWhenReady(
  requester: FocusRequester,
  enabled: Boolean,
  key: Any = Unit,
  showKeyboard: Boolean = true,
  onReady: () -> Unit = {},
) {
  val keyboard = LocalSoftwareKeyboardController.current
  // Reruns when enabled, key or showKeyboard changes; passing a new key forces another focus
  // request.
  LaunchedEffect(enabled, key, showKeyboard) {
    if (enabled) {
      // Waits one frame before requesting focus, and retries once after another frame if the first
      // request returns false.
      withFrameNanos { }
      onReady()
      if (!requester.requestFocus()) {
        withFrameNanos { }
        requester.requestFocus()
      }
      if (showKeyboard) {
        // The keyboard is shown a frame after the focus request.
        withFrameNanos { }
        keyboard?.show()
      }
    }
  }
}

/**
 * The prefix is first capped at the text length, so the result always equals text.length; for
 * example, "ab" with prefix 5 gives max(2, 2) = 2.
 */
internal fun caretEnd(text: String, prefixLength: Int): Int = text.length.coerceAtLeast(prefixLength.coerceAtMost(text.length))
