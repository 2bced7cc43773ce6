/*
 * Shows the notification inbox: it collects the view model's state, passes its one-shot events
 * with the coordinator to InboxEventHandler, and calls onOpened while any item is unread. The body
 * is an empty placeholder when there are no items, otherwise a lazy list of order summary cards.
 * Back, settings and card taps all go to the view model.
 */
package ru.meltara.feature.inbox

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import com.meltara.ui.UiRes
import com.meltara.ui.components.empty.EmptyState
import com.meltara.ui.components.toolbar.CollapsingTitleMode
import com.meltara.ui.components.toolbar.TopBarCircleIconButton
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.layout.CollapsingListScreen
import com.meltara.ui.order.DriverOrderSummaryCard
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.more_notifications
import com.meltara.ui.settings_notifications_open_cd
import com.meltara.ui.orders_pickup
import com.meltara.ui.orders_destination

/**
 * Экран уведомлений/событий.
 *
 * - список событий, тап по событию передаётся в [InboxViewModel];
 * - кнопка в тулбаре открывает настройки уведомлений.
 *
 * Тексты пустого состояния задаются через [InboxInputModel].
 */
@Composable
fun InboxScreen(inputModel: InboxInputModel, viewModel: InboxViewModel) {
    // collectAsState recomposes the screen on every new state value, so the unread check, empty
    // branch and list below always reflect the latest items.
    val state by viewModel.state.collectAsState()
    InboxEventHandler(viewModel.events, inputModel.coordinator)

    val hasUnread = state.items.any { !it.read }
    // The effect is keyed on the boolean, not the list, so onOpened runs once each time hasUnread
    // turns true (for example false to true when an unread item arrives). It is not repeated while
    // unread items remain. A switch to false restarts the effect, but it then does nothing.
    LaunchedEffect(hasUnread) { if (hasUnread) viewModel.onOpened() }

    CollapsingListScreen(
        title = stringResource(UiRes.string.more_notifications),
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::onBack,
        mode = CollapsingTitleMode.Collapsed,
        trailing = {
            TopBarCircleIconButton(
                icon = AspanIcons.settings,
                contentDescription = stringResource(UiRes.string.settings_notifications_open_cd),
                onClick = viewModel::onOpenSettings,
            )
        },
    ) { listState, contentPadding ->
        if (state.items.isEmpty()) {
            // The empty state takes the screen's content padding on all sides, while the list
            // below uses only its top and bottom parts.
            EmptyState(
                icon = AspanIcons.notification,
                title = stringResource(inputModel.emptyTitle),
                description = stringResource(inputModel.emptyDescription),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
            )
        } else {
            // Horizontal padding comes from the theme, and md is added to the screen's bottom
            // padding; for example, a 24dp bottom inset with a 16dp md gives 40dp.
            val listPadding = AspanTheme.spacing.md
            // listState comes from CollapsingListScreen, so the screen's collapsing behaviour
            // follows this list's scrolling.
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = listPadding,
                    end = listPadding,
                    top = contentPadding.calculateTopPadding(),
                    bottom = contentPadding.calculateBottomPadding() + listPadding,
                ),
                verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
            ) {
                // Keys by id keep each card's identity across updates; Compose requires the ids to
                // be unique.
                items(state.items, key = { it.id }) { item ->
                    InboxOrderCard(
                        item = item,
                        onClick = viewModel::onItemClick.let { f -> { f(item) } },
                    )
                }
            }
        }
    }
}

/** Карточка уведомления с полным набором полей (маршрут, цена, статус, дата). */
@Composable
private fun InboxOrderCard(item: InboxItemUi, onClick: (() -> Unit)? = null) {
    // The pickup and destination labels become null when their text is blank, so the card receives
    // no label for an empty address.
    DriverOrderSummaryCard(
        type = item.orderType,
        pickup = item.pickup,
        destination = item.destination,
        priceRub = item.price,
        status = stringResource(item.statusTitle),
        createdAtEpochMs = item.createdAtEpochMs,
        onClick = onClick,
        pickupLabel = stringResource(UiRes.string.orders_pickup).takeIf { item.pickup.isNotBlank() },
        destinationLabel = stringResource(UiRes.string.orders_destination).takeIf { item.destination.isNotBlank() },
    )
}
