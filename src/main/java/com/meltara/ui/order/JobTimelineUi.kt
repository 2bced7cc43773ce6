/*
 * Draws an order's timeline section. It places a small secondary-coloured title from shared string
 * resources above OrderTimeline, inside a full-width column spaced by the theme's small step.
 */
package com.meltara.ui.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meltara.ui.UiRes
import com.meltara.ui.job_timeline_title
import com.meltara.ui.theme.AspanTheme

import org.jetbrains.compose.resources.stringResource

/** Блок таймлайна заказа с заголовком; при пустом списке этапов ничего не рисует. */
@Composable
fun JobTimelineSection(
    steps: List<TimelineStepUi>,
    modifier: Modifier = Modifier,
) {
    // Returning early draws neither the title nor the spacing, so callers can pass an empty list
    // without a guard.
    if (steps.isEmpty()) return
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(UiRes.string.job_timeline_title),
            style = AspanTheme.typography.bodySmall,
            color = AspanTheme.colors.secondaryText,
        )
        // OrderTimeline gets the same list, which is never empty at this point.
        OrderTimeline(steps)
    }
}
