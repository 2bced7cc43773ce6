/*
 * Two composables wrap the shared BaseTextField, one for a date and one for a time. Each runs the
 * caller's value through its own normaliser before display and passes that same function to
 * BaseTextField as transformInput. Both fix a numeric keyboard and pass every other parameter
 * straight through.
 */
package com.meltara.ui.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

// Date and time input fields: they normalise their text and hand it to the shared base text field.
@Composable
fun DateField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    error: String? = null,
    loading: Boolean = false,
    enabled: Boolean = true,
    autoFocus: Boolean = false,
    focusRequestKey: Any = Unit,
    imeAction: ImeAction = ImeAction.Next,
    onImeAction: (() -> Unit)? = null,
    proceedIme: (() -> Boolean)? = null,
    onFocusChange: ((Boolean) -> Unit)? = null
) {
    // The value is normalised only for display, so unnormalised caller state still shows in
    // normalised form; the caller's own state is not rewritten here.
    val normalized = normalizeRuDateInput(value)
    // remember with no keys keeps one DateTransformation instance across recompositions instead of
    // building a new one on each pass.
    BaseTextField(
        normalized,
        onValueChange,
        modifier,
        label,
        placeholder,
        error = error,
        loading = loading,
        enabled = enabled,
        autoFocus = autoFocus,
        focusRequestKey = focusRequestKey,
        keyboardType = KeyboardType.Number,
        imeAction = imeAction,
        onImeAction = onImeAction,
        proceedIme = proceedIme,
        onFocusChange = onFocusChange,
        visualTransformation = remember { DateTransformation() },
        transformInput = ::normalizeRuDateInput
    )
}

/**
 * Mirrors DateField but uses the time normaliser and transformation, and defaults imeAction to
 * Done rather than Next.
 */
@Composable
fun TimeField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    error: String? = null,
    loading: Boolean = false,
    enabled: Boolean = true,
    autoFocus: Boolean = false,
    focusRequestKey: Any = Unit,
    imeAction: ImeAction = ImeAction.Done,
    onImeAction: (() -> Unit)? = null,
    proceedIme: (() -> Boolean)? = null,
    onFocusChange: ((Boolean) -> Unit)? = null
) {
    val normalized = normalizeRuTimeInput(value)
    // As in DateField, the remembered TimeTransformation is created once and reused on each
    // recomposition.
    BaseTextField(
        normalized,
        onValueChange,
        modifier,
        label,
        placeholder,
        error = error,
        loading = loading,
        enabled = enabled,
        autoFocus = autoFocus,
        focusRequestKey = focusRequestKey,
        keyboardType = KeyboardType.Number,
        imeAction = imeAction,
        onImeAction = onImeAction,
        proceedIme = proceedIme,
        onFocusChange = onFocusChange,
        visualTransformation = remember { TimeTransformation() },
        transformInput = ::normalizeRuTimeInput
    )
}
