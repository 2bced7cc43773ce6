/*
 * Renders a phone-number input by normalizing the incoming value, then handing display and editing
 * to BaseTextField with a phone keyboard, a PhoneTransformation for display and the normalizer as
 * its input transform. The caller owns the state: the value comes in as a parameter and edits
 * leave through onValueChange. errorShakeKey defaults to error, so a new error message also counts
 * as a new key.
 */
package com.meltara.ui.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

// PhoneField normalizes a Russian phone number and passes it to the shared text field.
@Composable
fun PhoneField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    error: String? = null,
    errorShakeKey: Any? = error,
    loading: Boolean = false,
    enabled: Boolean = true,
    autoFocus: Boolean = false,
    focusRequestKey: Any = Unit,
    imeAction: ImeAction = ImeAction.Done,
    onImeAction: (() -> Unit)? = null,
    proceedIme: (() -> Boolean)? = null,
    onFocusChange: ((Boolean) -> Unit)? = null,
) {
    // Normalized on every recomposition, so a raw value set by the caller still reaches the field
    // in normalized form.
    val normalizedDigits = normalizeRuPhoneInput(value)
    val keyboardType = KeyboardType.Phone
    // With no keys, remember builds one PhoneTransformation on first composition and reuses it
    // afterwards.
    val visualTransformation = remember { PhoneTransformation() }
    // Typed input is normalized with the same function before it reaches onValueChange.
    val inputFilter = remember { ::normalizeRuPhoneInput }

    // Every parameter is forwarded unchanged except value, which is replaced by its normalized
    // form, and the three fixed locals.
    BaseTextField(
        value = normalizedDigits,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        error = error,
        errorShakeKey = errorShakeKey,
        loading = loading,
        enabled = enabled,
        autoFocus = autoFocus,
        focusRequestKey = focusRequestKey,
        keyboardType = keyboardType,
        imeAction = imeAction,
        onImeAction = onImeAction,
        proceedIme = proceedIme,
        onFocusChange = onFocusChange,
        visualTransformation = visualTransformation,
        transformInput = inputFilter,
    )
}
