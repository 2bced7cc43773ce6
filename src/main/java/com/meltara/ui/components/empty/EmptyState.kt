/*
 * Shows a centered placeholder column with a 48dp icon, a title, a description and, optionally, a
 * primary action button. The spacing between items and the outer padding come from the theme. The
 * loading flag and the unavailable callback are passed straight through to the button.
 */
package com.meltara.ui.components.empty

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.theme.AspanTheme

@Composable
fun EmptyState(
    icon: ImageVector,
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    action: String? = null,
    actionLoading: Boolean = false,
    onAction: (() -> Unit)? = null,
    onUnavailable: ((ButtonUnavailable) -> Unit)? = null
) {
    // The outer padding is applied after fillMaxWidth, so the content is inset by the xl spacing
    // inside the full width.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(AspanTheme.spacing.xl),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title doubles as the icon's content description, so accessibility services read it
        // for the icon.
        Icon(
            imageVector = icon,
            contentDescription = title,
            modifier = Modifier.size(48.dp),
            tint = AspanTheme.colors.tertiaryText
        )
        Text(
            text = title,
            color = AspanTheme.colors.primaryText,
            style = AspanTheme.typography.title,
            textAlign = TextAlign.Center
        )
        Text(
            text = description,
            color = AspanTheme.colors.secondaryText,
            style = AspanTheme.typography.bodySmall,
            textAlign = TextAlign.Center
        )
        // The button appears only when both the label and the callback are non-null; for example,
        // action "Retry" with a null onAction shows no button.
        if (action != null && onAction != null) {
            PrimaryButton(
                text = action,
                onClick = onAction,
                loading = actionLoading,
                onUnavailable = onUnavailable
            )
        }
    }
}
