/*
 * Draws address entries: AddressRow lays out a location icon, a one-line title with an optional
 * info badge, and a subtitle of up to two lines. AddressCard puts that row in a clickable card,
 * and when menu actions are given it shows AddressCardBody instead, which adds a trailing "more"
 * button that opens a popup of those actions. Whether the menu is open is held in AddressCard. The
 * button sets it, and dismissing the menu or picking an item clears it.
 */
package com.meltara.ui.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import com.meltara.ui.UiRes
import com.meltara.ui.more
import com.meltara.ui.components.button.IconButton
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.components.chip.StatusChip
import com.meltara.ui.components.chip.StatusType
import com.meltara.ui.components.menu.AspanPopupMenu
import com.meltara.ui.components.menu.AspanPopupMenuItem
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme
import org.jetbrains.compose.resources.stringResource

@Composable
fun AddressRow(title: String, subtitle: String, modifier: Modifier = Modifier, badge: String? = null) =
    Row(modifier.fillMaxWidth(), Arrangement.spacedBy(AspanTheme.spacing.sm), Alignment.CenterVertically) {
        // The title doubles as the icon's content description.
        Icon(AspanIcons.location, title, tint = AspanTheme.colors.primaryText)
        Column(Modifier.weight(1f), Arrangement.spacedBy(AspanTheme.spacing.xs), Alignment.Start) {
            Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(AspanTheme.spacing.sm), Alignment.CenterVertically) {
                // Weighting the title lets it shrink and ellipsize, so the badge beside it keeps
                // its full width.
                Text(title, Modifier.weight(1f), color=AspanTheme.colors.primaryText, style=AspanTheme.typography.body, maxLines=1, overflow=TextOverflow.Ellipsis)
                badge?.let { StatusChip(it, StatusType.Info) }
            }
            Text(subtitle, color=AspanTheme.colors.secondaryText, style=AspanTheme.typography.caption, maxLines=2, overflow=TextOverflow.Ellipsis)
        }
    }

@Composable
fun AddressCard(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    badge: String? = null,
    menuActions: List<AddressMenuAction> = emptyList(),
) {
    // With no actions there is nothing to open, so a plain card is shown with no "more" button and
    // no menu state.
    if (menuActions.isEmpty()) {
        BaseCard(modifier, onClick) { AddressRow(title, subtitle, badge = badge) }
        return
    }
    var menuExpanded by remember { mutableStateOf(false) }
    Box(modifier, contentAlignment = Alignment.TopStart) {
        AddressCardBody(title, subtitle, badge, onClick) { menuExpanded = true }
        // The anchor body passes null for both handlers, so that copy's card gets no click handler
        // and its "more" button is disabled.
        AspanPopupMenu(menuExpanded, { menuExpanded = false }, anchorContent = { AddressCardBody(title, subtitle, badge, null, null) }) {
            for (action in menuActions) {
                // The menu is closed first, then the chosen action runs.
                AspanPopupMenuItem(action.label, { menuExpanded = false; action.onClick() }, destructive = action.destructive)
            }
        }
    }
}

@Composable
private fun AddressCardBody(
    title: String,
    subtitle: String,
    badge: String?,
    onClick: (() -> Unit)?,
    onMenuClick: (() -> Unit)?,
) {
    BaseCard(onClick = onClick) {
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(AspanTheme.spacing.sm), Alignment.CenterVertically) {
            AddressRow(title, subtitle, Modifier.weight(1f), badge)
            // The button is enabled only when a menu handler exists, and the safe call keeps the
            // lambda harmless when it is null.
            IconButton(AspanIcons.more, { onMenuClick?.invoke() }, stringResource(UiRes.string.more), enabled = onMenuClick != null)
        }
    }
}
