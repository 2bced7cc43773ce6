/*
 * Shows failures as a retryable screen by reusing the empty-state layout. ErrorState passes its
 * text, icon, action label and retry callback to EmptyState. toErrorState resolves an Error's
 * title resource and maps its numeric code to a message through ErrorMessageParser before
 * delegating.
 */
package com.meltara.ui.components.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.meltara.ui.UiRes
import com.meltara.ui.components.empty.EmptyState
import com.meltara.ui.components.feedback.ErrorMessageParser
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.retry
import org.jetbrains.compose.resources.stringResource

/**
 * True only for the Content, Empty and Offline cases; any other case, Error included, yields
 * false.
 */
fun ContentState<*>.keepsScreenContent(): Boolean = this is ContentState.Content ||
    this is ContentState.Empty ||
    this is ContentState.Offline

@Composable
fun ErrorState(
    title: String,
    description: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector = AspanIcons.error,
    action: String = stringResource(UiRes.string.retry),
) {
    // The retry callback becomes EmptyState's onAction, so the default action label is the shared
    // retry string.
    EmptyState(
        modifier = modifier,
        icon = icon,
        title = title,
        description = description,
        action = action,
        onAction = onRetry,
    )
}

/**
 * Shows this error as an [ErrorState] with a message resolved from its code.
 */
@Composable
fun ContentState.Error.toErrorState(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ErrorState(
        title = stringResource(this.title),
        description = stringResource(ErrorMessageParser.parse(code)),
        onRetry = onRetry,
        modifier = modifier,
    )
}
