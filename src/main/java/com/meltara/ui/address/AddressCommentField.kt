/*
 * Renders the full-width comment-for-driver text field, with its label and placeholder read from
 * localized string resources. The caller owns the text state: it passes `value` in and takes each
 * edit back through `onValueChange`. Focus, IME action and auto-focus settings go unchanged to
 * `BaseTextField`.
 */
package com.meltara.ui.address

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import com.meltara.ui.UiRes
import com.meltara.ui.components.textfield.BaseTextField
import com.meltara.ui.yol_addresses_comment_for_driver
import com.meltara.ui.yol_addresses_comment_placeholder
import org.jetbrains.compose.resources.stringResource

/**
 * Поле «комментарий для водителя». Специфичный локализованный лейбл/плейсхолдер —
 * поэтому composite над [BaseTextField].
 */
@Composable
fun AddressCommentField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Done,
    onImeAction: (() -> Unit)? = null,
    onFocusChange: ((Boolean) -> Unit)? = null,
    /** Передаётся в [BaseTextField] вместе с [focusRequestKey]. */
    autoFocus: Boolean = false,
    focusRequestKey: Any = Unit,
) {
    // `fillMaxWidth` is chained after the caller's modifier. So a width the caller already fixed
    // in that modifier still takes precedence.
    BaseTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = stringResource(UiRes.string.yol_addresses_comment_for_driver),
        placeholder = stringResource(UiRes.string.yol_addresses_comment_placeholder),
        autoFocus = autoFocus,
        focusRequestKey = focusRequestKey,
        imeAction = imeAction,
        onImeAction = onImeAction,
        onFocusChange = onFocusChange,
    )
}
