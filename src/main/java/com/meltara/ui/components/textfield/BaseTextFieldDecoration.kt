/*
 * Lays out the inside of a text field as a single row: an optional leading icon, a weighted middle
 * area holding the floating label, the placeholder and the caller's editable content, and then
 * either a loading spinner or a trailing icon. The caller owns the value and the collapsed state,
 * and this layout only reads them. Whether a floating label is given decides the vertical padding,
 * the content offset and when the placeholder appears.
 */
package com.meltara.ui.components.textfield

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.meltara.ui.theme.AspanColors
import com.meltara.ui.theme.AspanTheme

// Decoration layout of a text field: the leading and trailing icons, the floating label,
// the placeholder, the inner content and the loading state.
@Composable
private fun BaseTextFieldDecoration(
    value: String,
    placeholder: String?,
    floatingLabel: String?,
    collapsed: Boolean,
    isError: Boolean,
    leadingIcon: ImageVector?,
    trailingIcon: ImageVector?,
    loading: Boolean,
    colors: AspanColors,
    inner: @Composable () -> Unit
) {
    // The 18dp vertical padding applies only when a floating label exists, which leaves room for
    // it. Without a label, the content is centered with no vertical padding.
    Row(
        Modifier
            .fillMaxSize()
            .padding(horizontal = AspanTheme.spacing.lg, vertical = if (floatingLabel != null) 18.dp else 0.dp),
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (leadingIcon != null) {
            Icon(leadingIcon, null, tint = colors.secondaryText)
        }
        // Weight 1f gives this box all the width the icons leave, so long text shrinks the middle
        // rather than pushing the icons out.
        Box(Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            if (floatingLabel != null) {
                AnimatedFloatingLabel(
                    floatingLabel, collapsed, isError,
                    Modifier.align(Alignment.TopStart)
                )
            }
            // With a label, the content is shifted 4dp down so it does not sit flush with the
            // label drawn at top start.
            Box(
                Modifier
                    .fillMaxWidth()
                    .then(if (floatingLabel != null) Modifier.offset(y = 4.dp) else Modifier),
                contentAlignment = Alignment.TopStart
            ) {
                // The placeholder appears only while the value is empty. With a floating label it
                // also needs collapsed to be true. For example, label "Email" with collapsed false
                // and an empty value shows no placeholder.
                if (value.isEmpty()) {
                    if (floatingLabel != null && collapsed && placeholder != null) {
                        Text(placeholder, color = colors.tertiaryText, style = AspanTheme.typography.body)
                    } else if (floatingLabel == null && placeholder != null) {
                        Text(placeholder, color = colors.tertiaryText, style = AspanTheme.typography.body)
                    }
                }
                // The inner content is drawn after the placeholder in the same box, so it stacks
                // on top of it.
                inner()
            }
        }
        // Loading takes precedence, so the trailing icon is hidden whenever loading is true.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = colors.primaryText,
                strokeWidth = 2.dp
            )
        } else if (trailingIcon != null) {
            Icon(trailingIcon, null, tint = colors.secondaryText)
        }
    }
}
