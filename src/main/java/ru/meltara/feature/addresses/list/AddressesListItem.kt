package ru.meltara.feature.addresses.list

import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltara.ui.address.AddressCard
import com.meltara.ui.address.AddressMenuAction
import com.meltara.ui.theme.AspanMotion
import ru.meltara.domain.model.SavedAddress
import ru.meltara.feature.addresses.subtitleLine

/**
 * One saved address: a tap edits it, the menu sets it as default, edits or deletes it. Delete only
 * asks the screen for confirmation through [onDeleteRequest]; the screen deletes after the dialog.
 */
@Composable
internal fun LazyItemScope.AddressesListItem(
    address: SavedAddress,
    primaryBadge: String,
    motion: AspanMotion,
    viewModel: AddressesListViewModel,
    setDefaultLabel: String,
    editLabel: String,
    deleteLabel: String,
    onDeleteRequest: (String) -> Unit,
) {
    AddressCard(
        title = address.title,
        // The address itself, then its details and comment on a second line when there are any.
        subtitle = listOf(address.singleLine(), address.subtitleLine())
            .filter(String::isNotEmpty)
            .joinToString("\n"),
        onClick = { viewModel.onEdit(address.clientId) },
        // The row is keyed by clientId, so a set default or a delete animates the rows that move.
        modifier = Modifier.animateItem(
            fadeInSpec = tween(motion.normalMs, easing = motion.easeOut),
            placementSpec = tween(motion.normalMs, easing = motion.easeInOut),
            fadeOutSpec = tween(motion.fastMs, easing = motion.easeIn),
        ),
        badge = primaryBadge.takeIf { address.isDefault },
        menuActions = buildList {
            // The default address has no "set default" entry.
            if (!address.isDefault) {
                add(AddressMenuAction(label = setDefaultLabel, onClick = { viewModel.onSetDefault(address.clientId) }))
            }
            add(AddressMenuAction(label = editLabel, onClick = { viewModel.onEdit(address.clientId) }))
            add(AddressMenuAction(label = deleteLabel, destructive = true, onClick = { onDeleteRequest(address.clientId) }))
        },
    )
}
