package com.meltara.ui.components.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// Handles an input change of the base text field: sanitizes the new text, keeps the selection
// within bounds, updates the state and reports a value that differs from the current one.
private fun baseTextFieldInputChange(
    textFieldValue: TextFieldValue,
    transformInput: (String) -> String,
    textFieldValueState: MutableState<TextFieldValue>,
    onValueChange: (String) -> Unit,
    prefixLength: Int,
    value: String
) {
    val input = textFieldValue.text
    val transformed = transformInput(input)
    // Capped at the text length so the minimum never exceeds the length: prefix 3 with text "ab"
    // gives 2.
    val lowerCursor = prefixLength.coerceAtMost(transformed.length)
    val newTextFieldValue = if (transformed != input) {
        // Text was changed by the transformation - place the cursor at its end.
        TextFieldValue(
            text = transformed,
            selection = TextRange(transformed.length)
        )
    } else {
        textFieldValue.copy(
            text = transformed,
            // Keep the selection within the text and not before the prefix.
            selection = textFieldValue.selection.fit(
                length = transformed.length,
                min = lowerCursor
            )
        )
    }

    // Always stored, so cursor moves still show when no value is reported.
    textFieldValueState.value = newTextFieldValue
    // Compared with the caller's value, not the raw input, so selection-only changes or edits the
    // transformation undoes don't trigger onValueChange.
    if (transformed != value) {
        onValueChange(transformed)
    }
}
