/*
 * Draws a vertical order timeline: OrderTimeline walks the steps in the given order and passes
 * each one to TimelineStepRow, along with whether a connector line should follow it. Each row
 * takes its dot, connector and title colours from the step's state through the shared theme, and
 * shows the subtitle only when it has text.
 */
package com.meltara.ui.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.meltara.ui.theme.AspanTheme

/**
 * Renders an already-ordered list of order steps vertically, each with a
 * status dot coloured by its [TimelineStepState]. Renders nothing for an
 * empty list.
 */
@Composable
fun OrderTimeline(
    steps: List<TimelineStepUi>,
    modifier: Modifier = Modifier,
) {
    // Returning before the Column means an empty list adds no layout and no spacing.
    if (steps.isEmpty()) return
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
    ) {
        // showConnector is false only at the last index, so three steps get connectors after steps
        // 0 and 1, and none trails the final dot.
        steps.forEachIndexed { index, step ->
            TimelineStepRow(
                step = step,
                showConnector = index < steps.lastIndex,
            )
        }
    }
}

@Composable
private fun TimelineStepRow(
    step: TimelineStepUi,
    showConnector: Boolean,
) {
    val colors = AspanTheme.colors
    // This when is used as a value with no else branch, so it must cover every state and gives
    // each one a dot colour.
    val dotColor = when (step.state) {
        TimelineStepState.Done -> colors.success
        TimelineStepState.Current -> colors.brand
        TimelineStepState.Upcoming -> colors.border
    }
    // Only Upcoming titles are muted; Done and Current share the primary text colour.
    val titleColor = when (step.state) {
        TimelineStepState.Upcoming -> colors.secondaryText
        else -> colors.primaryText
    }
    val description = step.subtitle

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
        verticalAlignment = Alignment.Top,
    ) {
        // Status dot + optional connector line down to the next step.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .clip(CircleShape)
                    .background(dotColor),
            )
            // The connector colour follows this step's own state, not the next step's: a Done step
            // draws success at 0.4 alpha, and any other state draws the border colour.
            if (showConnector) {
                Box(
                    modifier = Modifier
                        .padding(vertical = AspanTheme.spacing.xs)
                        .size(width = 2.dp, height = 20.dp)
                        .background(
                            if (step.state == TimelineStepState.Done) colors.success.copy(alpha = 0.4f)
                            else colors.border,
                        ),
                )
            }
        }

        // weight(1f) gives the text all the width left after the dot column.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = if (showConnector) AspanTheme.spacing.sm else 0.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // A Current step stands out through the subtitle style as well as its brand-coloured
            // dot.
            Text(
                text = step.title,
                style = if (step.state == TimelineStepState.Current) {
                    AspanTheme.typography.subtitle
                } else {
                    AspanTheme.typography.body
                },
                color = titleColor,
            )
            // A null, empty or whitespace-only subtitle draws no caption, so the row shows only
            // its title.
            if (!description.isNullOrBlank()) {
                Text(
                    text = description,
                    style = AspanTheme.typography.caption,
                    color = AspanTheme.colors.secondaryText,
                )
            }
        }
    }
}
