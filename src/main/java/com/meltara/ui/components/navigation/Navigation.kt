/*
 * Draws a pill-shaped bottom bar that reports taps by item id and leaves the selection to the
 * caller. Each tap calls onSelect with that item's id. The highlight moves only once the caller
 * recomposes with a new selectedId. Items are matched by id, so items that share an id light up
 * together.
 */
package com.meltara.ui.components.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.theme.aspanChromeShadow

private val CapsuleHeight = 64.dp
private val IconSize = 24.dp
private val BorderWidth = 1.dp

/**
 * Aspan floating navigation capsule.
 *
 * Selected state brightens only icon and text to `primaryText`; no selected background
 * is drawn. Items share the full width equally.
 */
@Composable
fun AspanBottomNavigation(
    items: List<BottomNavItem>,
    selectedId: String,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A 50 percent corner radius on a 64dp-high bar gives fully round ends of 32dp radius. The
    // shadow, background, border and clip all reuse this one shape so their edges line up.
    val shape: Shape = RoundedCornerShape(50)

    // Insets and padding come first, so the capsule sits above the system navigation bar before
    // its height is fixed. The shadow comes before the background so it draws underneath. The 0.94
    // alpha lets content behind show through slightly.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(horizontal = AspanTheme.spacing.lg, vertical = AspanTheme.spacing.md)
            .height(CapsuleHeight)
            .aspanChromeShadow(shape)
            .background(AspanTheme.colors.surface.copy(alpha = 0.94f), shape)
            .border(BorderWidth, AspanTheme.colors.border, shape)
            .clip(shape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items.forEach { item ->
            val selected = item.id == selectedId
            // Unselected items use the dimmer tertiary colour, so the only cue for selection is
            // the contrast between the two colours.
            val color: Color = if (selected) AspanTheme.colors.primaryText else AspanTheme.colors.tertiaryText

            // With four items, each weight(1f) column gets a quarter of the width left after
            // padding. The Tab role and the selected flag let accessibility services announce each
            // tab and its state.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .clickable(role = Role.Tab) { onSelect(item.id) }
                    .semantics { this.selected = selected },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    imageVector = item.icon,
                    contentDescription = item.label,
                    modifier = Modifier.size(IconSize),
                    tint = color,
                )
                Spacer(Modifier.height(AspanTheme.spacing.xs))
                // maxLines = 1 stops a long label from wrapping, since wrapping would overflow the
                // fixed capsule height.
                Text(
                    text = item.label,
                    color = color,
                    maxLines = 1,
                    style = AspanTheme.typography.caption,
                )
            }
        }
    }
}
