package com.meltara.ui.components.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meltara.ui.layout.keepImeOnTouch
import com.meltara.ui.theme.AspanTheme
import kotlinx.coroutines.launch

/**
 * Default for transformInput. It returns its argument, so onFieldChange always takes the branch
 * that stores the field's own TextFieldValue unchanged.
 */
private val IdentityStringTransform: (String) -> String = { it }

/**
 * Base single-line text field with an optional floating label, leading/trailing
 * icons and a helper/error row below it.
 */
@Composable
public fun BaseTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    onTrailingClick: (() -> Unit)? = null,
    /**
     * Accessibility label for the [trailingIcon]. When null no label is applied and
     * the icon stays decorative.
     */
    trailingContentDescription: String? = null,
    supportingText: String? = null,
    error: String? = null,
    /**
     * Value whose change replays the error shake on this field alone. Defaults to
     * [error]; callers that shake several fields from one error string pass a
     * per-field value instead.
     */
    errorShakeKey: Any? = error,
    /**
     * When false the supporting/error row is not reserved — the field collapses to
     * just its box height.
     */
    includeHelperSlot: Boolean = true,
    loading: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    onClick: (() -> Unit)? = null,
    /** When true the field requests focus once it is ready. */
    autoFocus: Boolean = false,
    /**
     * Identity for the auto-focus request. Defaults to [Unit]; a new key requests
     * focus again.
     */
    focusRequestKey: Any = Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
    /** IME capitalization (e.g. Words for person/company names). Defaults to None. */
    keyboardCapitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    /** IME action-key purpose (e.g. Next to advance, Done to confirm). */
    imeAction: ImeAction = ImeAction.Done,
    /** Invoked when the IME action key is pressed. */
    onImeAction: (() -> Unit)? = null,
    /**
     * Gate consulted before [onImeAction] runs on the IME action key. Null = always
     * proceed.
     */
    proceedIme: (() -> Boolean)? = null,
    /** Reports focus gained / lost. */
    onFocusChange: ((Boolean) -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    /**
     * Input normalization applied to every change BEFORE [onValueChange].
     * Return the value unchanged for no-op. Defaults to identity.
     */
    transformInput: (String) -> String = IdentityStringTransform,
    /**
     * Length of a fixed literal prefix at the start of the value, so the caret can be
     * kept at the END of the editable remainder.
     */
    prefixLength: Int = 0,
) {
    val colors = AspanTheme.colors

    // A single held FocusRequester drives autofocus.
    val focusRequester = remember { FocusRequester() }
    // Scope in which [onFocusChange] is delivered.
    val scope = rememberCoroutineScope()
    // Focus state fed by onFocusChanged.
    val hasFocus = remember { mutableStateOf(false) }
    // True once the field has held focus at least once; a focus loss is reported
    // only after that.
    val hadFocus = remember { mutableStateOf(false) }

    // Local editing state. The caret is only moved on an external value change or an
    // explicit [caretToEndKey] bump.
    val fieldValue = remember {
        // remember has no key, so value is read only on first composition. Later external changes
        // reach the field through the LaunchedEffect below.
        mutableStateOf(TextFieldValue(text = value, selection = TextRange(value.length)))
    }

    // When the value is replaced externally, put the caret at the end of the editable
    // remainder.
    LaunchedEffect(value) {
        // When the caller just echoes what was typed, the texts match and the user's caret and
        // selection stay put. Without this check, every keystroke would jump the caret to the end.
        if (fieldValue.value.text != value) {
            fieldValue.value = TextFieldValue(
                text = value,
                selection = TextRange(caretEnd(value, prefixLength)),
            )
        }
    }

    // Each bump moves the caret to the end of the editable remainder one frame later.
    val caretToEndKey = remember { mutableStateOf(0) }
    LaunchedEffect(caretToEndKey.value) {
        // 0 is the starting count, so the first launch does nothing and the caret moves only after
        // a real bump.
        if (caretToEndKey.value == 0) return@LaunchedEffect
        // Waits one frame so the move happens after the focus taken in this frame is applied. The
        // text is then read as it stands at that point, not as it was at the bump.
        withFrameNanos { }
        val end = caretEnd(fieldValue.value.text, prefixLength)
        // Writing only on a real difference avoids an extra state write and recomposition when the
        // caret is already at the end.
        if (fieldValue.value.selection != TextRange(end)) {
            fieldValue.value = fieldValue.value.copy(selection = TextRange(end))
        }
    }

    // Any non-null error counts, even an empty one. It beats focus for the border colour and
    // replaces supportingText in the helper row.
    val isError = error != null
    val borderColor = when {
        isError -> colors.error
        hasFocus.value -> colors.brand
        else -> colors.border
    }
    val shape = RoundedCornerShape(AspanTheme.radius.lg)

    // Requests focus when ready; the callback moves the caret to the end.
    RequestFocusWhenReady(
        focusRequester,
        autoFocus && enabled,
        focusRequestKey,
        onClick == null,
    ) { caretToEndKey.value++ }

    // The label is lifted while the field is focused or holds text.
    val collapsed = hasFocus.value || value.isNotEmpty()

    // The floating label needs a little more height.
    val fieldHeight = if (label != null) 60.dp else 56.dp

    // These modifiers sit on the outer column, so they cover the field box and the helper row
    // together.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = fieldHeight)
            .shakeOnError(error, shakeKey = errorShakeKey)
            .relayFullFieldBringIntoView()
            .keepImeOnTouch(),
    ) {
        // The clip keeps the field content and the onClick overlay inside the rounded corners, not
        // just the painted background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(fieldHeight)
                .clip(shape)
                .background(colors.surface, shape)
                .border(width = 1.dp, color = borderColor, shape = shape),
        ) {
            // The floating label lives in the text column, so it clears the leading icon.
            val textStyle = AspanTheme.typography.body.copy(color = colors.primaryText)

            // Every change passes through transformInput before reaching the caller.
            val onFieldChange: (TextFieldValue) -> Unit = { newValueState ->
                val raw = newValueState.text
                val transformed = transformInput(raw)
                if (transformed != raw) {
                    // A rewritten value puts the caret at the end of its editable remainder.
                    fieldValue.value = TextFieldValue(
                        text = transformed,
                        selection = TextRange(caretEnd(transformed, prefixLength)),
                    )
                } else {
                    // The reported value is stored whole, keeping its selection and IME
                    // composition. Below, onValueChange fires only when the text differs from
                    // value, so caret-only moves never reach the caller.
                    fieldValue.value = newValueState
                }
                if (transformed != value) onValueChange(transformed)
            }

            BasicTextField(
                // The shown text always follows the caller's value, so an edit the caller
                // declines is not left on screen.
                value = fieldValue.value.copy(text = value),
                onValueChange = onFieldChange,
                enabled = enabled,
                readOnly = readOnly,
                singleLine = true,
                textStyle = textStyle,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(colors.brand),
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    capitalization = keyboardCapitalization,
                    imeAction = imeAction,
                ),
                keyboardActions = imeActions(imeAction, onImeAction, proceedIme),
                modifier = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .keepImeOnTouch()
                    .onFocusChanged { state ->
                        val wasFocused = hasFocus.value
                        hasFocus.value = state.isFocused
                        // This is set before the transition check, so the very first gain is
                        // already reported.
                        if (state.isFocused) hadFocus.value = true
                        // Report only a real transition (gain, or loss after holding).
                        if (state.isFocused != wasFocused && (state.isFocused || hadFocus.value)) {
                            // scope.launch delivers the callback after this handler returns. If
                            // the field leaves composition first, the scope is cancelled and the
                            // callback is dropped.
                            onFocusChange?.let { callback ->
                                scope.launch { callback(state.isFocused) }
                            }
                        }
                    }
                    // Announce the label, falling back to the placeholder.
                    .semantics {
                        contentDescription = label ?: placeholder ?: ""
                    },
                decorationBox = { innerField ->
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (leadingIcon != null) {
                            Icon(
                                imageVector = leadingIcon,
                                contentDescription = null,
                                tint = colors.secondaryText,
                            )
                            // The gap exists only when there is an icon, so without one the text
                            // starts right at the 16dp padding.
                            Spacer(modifier = Modifier.width(12.dp))
                        }
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Center,
                        ) {
                            // The lifted label shows above the text only while collapsed.
                            // Otherwise the same label is drawn inside the box as the hint, so it
                            // never appears twice.
                            if (label != null && collapsed) {
                                Text(
                                    text = label,
                                    style = AspanTheme.typography.caption,
                                    color = if (isError) colors.error else colors.secondaryText,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                            Box(contentAlignment = Alignment.CenterStart) {
                                // This checks the caller's value, not the local text, so the hint
                                // hides once the caller has taken the new text.
                                if (value.isEmpty()) {
                                    // The resting label takes the placeholder's place.
                                    val hint = if (label != null && !collapsed) label else placeholder
                                    if (hint != null) {
                                        Text(
                                            text = hint,
                                            style = AspanTheme.typography.body,
                                            color = colors.secondaryText,
                                            maxLines = 1,
                                            overflow = TextOverflow.Ellipsis,
                                        )
                                    }
                                }
                                // innerField is drawn after the hint in the same CenterStart box,
                                // so the caret and typed text sit over the hint at the same start
                                // position.
                                innerField()
                            }
                        }
                        // While loading, the spinner replaces the trailing icon, and the icon's
                        // click handler goes with it.
                        if (loading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(20.dp),
                                strokeWidth = 2.dp,
                                color = colors.brand,
                            )
                        } else if (trailingIcon != null) {
                            Icon(
                                imageVector = trailingIcon,
                                contentDescription = trailingContentDescription,
                                tint = colors.secondaryText,
                                modifier = if (onTrailingClick != null && onClick == null) {
                                    Modifier.clickable(
                                        enabled = enabled,
                                        onClickLabel = trailingContentDescription,
                                        role = Role.Button,
                                        onClick = onTrailingClick,
                                    )
                                } else {
                                    Modifier
                                },
                            )
                        }
                    }
                },
            )
            // The overlay comes after BasicTextField in the Box, so it draws on top and consumes
            // taps on the whole box. A tap then reaches onClick instead of focusing the field.
            if (onClick != null) {
                // Overlay that routes taps on the whole box to [onClick].
                val interaction = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickable(
                            interactionSource = interaction,
                            // No ripple.
                            indication = null,
                            enabled = enabled,
                            role = Role.Button,
                            onClick = onClick,
                        ),
                )
            }
        }

        // The supporting/error row keeps a fixed height whether or not a message is shown.
        if (includeHelperSlot) {
            // The fixed 18dp height keeps the field from shifting when a message appears or
            // disappears.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AspanTheme.spacing.xs)
                    .height(18.dp),
            ) {
                // An error replaces supportingText rather than showing beside it, and only one
                // line is ever shown.
                val message = error ?: supportingText
                if (message != null) {
                    Text(
                        text = message,
                        style = AspanTheme.typography.caption,
                        color = if (isError) colors.error else colors.secondaryText,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}
