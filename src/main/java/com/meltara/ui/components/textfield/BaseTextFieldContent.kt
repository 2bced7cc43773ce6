/*
 * Lays out the inside of a text field as one row: an optional leading icon, a weighted middle area
 * and a trailing slot. The middle area stacks an optional floating label, a placeholder and the
 * caller's inner editing content. The trailing slot shows either a small progress spinner or an
 * optional icon. Callers supply the label's collapsed state and the theme colors; the composable
 * only arranges and tints, and keeps no state beyond a remembered interaction source for the
 * trailing click.
 */
package com.meltara.ui.components.textfield

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.meltara.ui.theme.AspanColors
import com.meltara.ui.theme.AspanTheme

@Composable
private fun BaseTextFieldContent(
    value: String,
    placeholder: String?,
    floatingLabel: String?,
    leadingIcon: ImageVector?,
    trailingIcon: ImageVector?,
    trailingContentDescription: String?,
    onTrailingClick: (() -> Unit)?,
    enabled: Boolean,
    isError: Boolean,
    loading: Boolean,
    colors: AspanColors,
    onClick: (() -> Unit)?,
    collapsed: Boolean,
    inner: @Composable () -> Unit,
) {
    // Vertical padding of 18.dp applies only when a floating label is present; without a label the
    // row has no vertical padding and relies on vertical centering.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = AspanTheme.spacing.lg,
                vertical = if (floatingLabel != null) 18.dp else 0.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leadingIcon != null) {
            Icon(
                imageVector = leadingIcon,
                contentDescription = null,
                tint = colors.secondaryText,
            )
        }

        // weight(1f) gives the middle area all the width left after the icons, so the trailing
        // slot stays at the end of the row.
        Box(Modifier.weight(1f)) {
            if (floatingLabel != null) {
                AnimatedFloatingLabel(
                    text = floatingLabel,
                    collapsed = collapsed,
                    isError = isError,
                    modifier = Modifier.align(Alignment.TopStart),
                )
            }

            // The 4.dp offset moves the text down from the label anchored at TopStart, so the two
            // overlap less.
            Box(
                Modifier
                    .fillMaxWidth()
                    .then(if (floatingLabel != null) Modifier.offset(y = 4.dp) else Modifier),
            ) {
                // Placeholder visible when value empty
                if (value.isEmpty()) {
                    // With a floating label, the placeholder appears only once the label is
                    // collapsed, so the two never show together; without a label it appears
                    // whenever it is non-null. For example, an empty value with a label set and
                    // collapsed false draws only the label.
                    when {
                        floatingLabel != null && collapsed && placeholder != null -> {
                            Text(
                                text = placeholder,
                                style = AspanTheme.typography.body,
                                color = colors.tertiaryText,
                            )
                        }
                        floatingLabel == null && placeholder != null -> {
                            Text(
                                text = placeholder,
                                style = AspanTheme.typography.body,
                                color = colors.tertiaryText,
                            )
                        }
                    }
                }
                // inner is drawn after the placeholder in the same Box, so it sits on top of it.
                inner()
            }
        }

        // loading takes priority: the spinner replaces the trailing icon even when one is given.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = colors.primaryText,
                strokeWidth = 2.dp,
            )
        } else if (trailingIcon != null) {
            val baseModifier = Modifier.size(24.dp)
            val trailingModifier =
                if (onClick == null && onTrailingClick != null && enabled) {
                    val interaction = remember { MutableInteractionSource() }
                    baseModifier.clickable(
                        indication = null,
                        interactionSource = interaction,
                        onClick = onTrailingClick,
                    )
                } else {
                    baseModifier
                }
            Icon(
                imageVector = trailingIcon,
                contentDescription = trailingContentDescription,
                modifier = trailingModifier,
                tint = colors.secondaryText,
            )
        }
    }
}
