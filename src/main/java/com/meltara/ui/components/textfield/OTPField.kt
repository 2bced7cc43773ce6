/*
 * Shows a one-time code as a row of equal digit cells, with a transparent text field laid over the
 * row that holds focus and receives every keystroke. The caller owns the text: each recomposition
 * reduces `value` to at most `length` digits and rebuilds the field from it, and edits go back out
 * through onDigitsChanged to onValueChange. This composable keeps only focus and selection state.
 * That state is shared with focusAtEnd, onDigitsChanged and onFocusChanged. A non-null error tints
 * every cell border and shows an animated caption below the cells.
 */
package com.meltara.ui.components.textfield

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltara.ui.layout.keepImeOnTouch
import com.meltara.ui.theme.AspanTheme

/**
 * OTPField — digit boxes driven by one hidden numeric input (single keyboard session).
 *
 * The digits stay visible: they are rendered in a row of fixed boxes on top of a
 * BasicTextField with transparent text and cursor that captures the keystrokes — one text state, one IME focus.
 */
@Composable
public fun OTPField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    length: Int = 4,
    error: String? = null,
    loading: Boolean = false,
    enabled: Boolean = true,
    autoFocus: Boolean = false,
    onImeAction: (() -> Unit)? = null,
) {
    val colors = AspanTheme.colors
    // Non-digits are dropped before truncating, so "12a345" with length 4 gives "1234". This is
    // recomputed on every recomposition and is not stored state.
    val digits = value.filter { it.isDigit() }.take(length)
    val shape = RoundedCornerShape(AspanTheme.radius.md)
    val focusRequester = remember { FocusRequester() }
    // Kept as a state object rather than a delegated var so it can be handed to onFocusChanged,
    // which sets it. The `focused` read below only drives the cell highlight.
    val focusedState = remember { mutableStateOf(false) }
    val focused by focusedState
    // The editor's own selection/composition — not reset when `digits` changes.
    val selectionState = remember { mutableStateOf(TextRange(digits.length)) }
    // The state object itself goes to focusAtEnd, onDigitsChanged and onFocusChanged, so all three
    // can move the caret. This delegate is used only locally.
    var selection by selectionState
    // Focus is requested only when both autoFocus and enabled are true. onReady puts the caret
    // after the last entered digit.
    RequestFocusWhenReady(
        focusRequester,
        autoFocus && enabled,
        onReady = { selection = TextRange(digits.length) },
    )
    // The caller's modifier comes first, so its size and padding apply before fillMaxWidth and the
    // shake effect.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .shakeOnError(error)
            .relayFullFieldBringIntoView()
            .keepImeOnTouch(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Remembered with indication = null, so tapping the cell row shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Tapping anywhere in the row focuses the field with the caret at the end, through the
        // same selection state the field reads.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = { focusAtEnd(digits, focusRequester, selectionState) },
                ),
        ) {
            // Row of digit boxes — fill the width, same dims per cell.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
                verticalAlignment = Alignment.Top,
            ) {
                // There is one cell per slot, not per entered digit, so empty slots still draw.
                // With length 0 no cells are drawn.
                for (i in 0 until length) {
                    // A slot past the entered digits shows an empty string.
                    val ch = digits.getOrNull(i)?.toString().orEmpty()
                    // The active cell is the next empty one, clamped to the last cell. With length
                    // 4, digits "12" mark cell 2, and "1234" gives 4, clamped to 3, so the last
                    // cell stays highlighted once the code is full.
                    val boxFocused = focused && i == digits.length.coerceAtMost(length - 1)
                    // An error overrides everything, and only empty, inactive cells get the
                    // neutral border. For example, with "12" entered while focused, cells 0–2 are
                    // brand-coloured and cell 3 is neutral.
                    val border = when {
                        error != null -> colors.error
                        ch.isEmpty() && !boxFocused -> colors.border
                        else -> colors.brand
                    }
                    // weight(1f) splits the width left after spacing equally, so every cell is the
                    // same width.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(56.dp)
                            .clip(shape)
                            .background(colors.surface, shape)
                            .border(1.dp, border, shape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(ch, color = colors.primaryText, style = AspanTheme.typography.headline)
                    }
                }
            }

            // Hidden input that actually holds focus + captures text. It sits exactly over the boxes,
            // with transparent text and cursor.
            val fieldStyle = TextStyle(color = Color.Transparent, fontSize = 1.sp)
            // The NumberPassword type asks the keyboard for a numeric layout. Done is forwarded to
            // onImeAction through imeActions.
            val kbOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done)
            val kbActions = imeActions(ImeAction.Done, onImeAction, null)
            // The field keeps no text of its own. It always shows `digits`, so an edit that the
            // caller does not pass back as `value` vanishes on the next recomposition.
            BasicTextField(
                // Our digits + our selection (fit to the new length).
                value = TextFieldValue(text = digits, selection = selection.fit(digits.length, 0)),
                onValueChange = { onDigitsChanged(onValueChange, length, selectionState, it) },
                modifier = Modifier
                    .matchParentSize()
                    .focusRequester(focusRequester)
                    .onFocusChanged { onFocusChanged(digits, focusedState, selectionState, it) },
                enabled = enabled,
                textStyle = fieldStyle,
                keyboardOptions = kbOptions,
                keyboardActions = kbActions,
                cursorBrush = SolidColor(Color.Transparent),
            )
        }

        // The caption stays in the layout only while an error is present, and it grows and shrinks
        // instead of making the cells jump.
        AnimatedVisibility(
            visible = error != null,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            // orEmpty() is needed because `error` is nullable here even though the block is shown
            // only when it is non-null.
            Text(
                text = error.orEmpty(),
                color = colors.error,
                style = AspanTheme.typography.caption,
                modifier = Modifier.padding(top = AspanTheme.spacing.xs),
            )
        }
    }
}
