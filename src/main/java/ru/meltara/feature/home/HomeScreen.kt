/*
 * Renders the home tab: it collects HomeViewModel state, hands one-off view-model events to
 * HomeScreenEventHandler with the input model's coordinator, and switches between a skeleton, an
 * error with retry, and a lazy list. The list shows the primary active job card or an empty state,
 * a link to the remaining active orders, the taxi and package service tiles, and an optional promo
 * card. Lifecycle events and tab selection together decide when the view model is told the surface
 * is visible and when it reloads, so `isTabSelected` must reflect the host's real tab state.
 */
package ru.meltara.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.meltara.ui.UiRes
import com.meltara.ui.components.button.ButtonSize
import com.meltara.ui.components.button.TertiaryButton
import com.meltara.ui.components.button.TertiaryTone
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.components.card.ServiceTile
import com.meltara.ui.components.card.ServiceType
import com.meltara.ui.components.divider.HorizontalDivider
import com.meltara.ui.components.empty.EmptyState
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.error.AnimatedContentStateBox
import com.meltara.ui.components.error.toErrorState
import com.meltara.ui.components.loading.HomeScreenSkeleton
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.toolbar.NotificationBellButton
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.job.clientJobEtaOrSecondaryText
import com.meltara.ui.job.clientJobPrimaryStatusText
import com.meltara.ui.job.formatFareOrEmpty
import com.meltara.ui.job.toOrderTypeUi
import com.meltara.ui.layout.CollapsingListScreen
import com.meltara.ui.order.OrderCard
import com.meltara.ui.order.compactSharedSettlementAddresses
import com.meltara.ui.order.formatJobDateTime
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.yol_home_active_empty
import com.meltara.ui.yol_home_empty_jobs
import com.meltara.ui.yol_home_more_active_orders
import com.meltara.ui.yol_home_package_title
import com.meltara.ui.yol_home_taxi_title
import com.meltara.ui.yol_home_title
import com.meltara.ui.yol_order_price_unknown
import org.jetbrains.compose.resources.stringResource
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.HomePromo

@Composable
internal fun HomeScreen(
    inputModel: HomeInputModel,
    viewModel: HomeViewModel,
    isTabSelected: Boolean = true,
) {
    // Recomposes whenever the view model's state flow emits, and AnimatedContentStateBox below
    // animates between screen states.
    val uiState by viewModel.state.collectAsState()
    HomeScreenEventHandler(
        events = viewModel.events,
        coordinator = inputModel.coordinator,
    )
    // Kept as an effect key, so a new lifecycle owner disposes the old observer and registers a
    // fresh one.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Visibility follows the lifecycle only while this tab is selected.
    DisposableEffect(lifecycleOwner, isTabSelected) {
        // An unselected tab is reported hidden right away and registers no observer, so lifecycle
        // events for a background tab never reach the view model.
        if (!isTabSelected) {
            viewModel.onSurfaceVisible(false)
            onDispose { }
        } else {
            val observer =
                LifecycleEventObserver { _, event ->
                    when (event) {
                        // START/STOP drive visibility, and each RESUME also triggers a refresh, so
                        // returning to the app reloads the data.
                        Lifecycle.Event.ON_START -> viewModel.onSurfaceVisible(true)
                        Lifecycle.Event.ON_STOP -> viewModel.onSurfaceVisible(false)
                        Lifecycle.Event.ON_RESUME -> viewModel.refresh()
                        else -> Unit
                    }
                }
            // Covers the case where the tab becomes selected while the host is already started,
            // when START has already fired and would not be seen again.
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                viewModel.onSurfaceVisible(true)
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Runs when the tab is deselected, the owner changes or the screen leaves composition,
            // so the view model always ends up with visibility false after this branch is torn
            // down.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
                viewModel.onSurfaceVisible(false)
            }
        }
    }
    // Remembered across recompositions and seeded with the first value, so the effect below sees
    // no change on first composition and does not refresh then.
    var previousTabSelected by remember { mutableStateOf(isTabSelected) }
    // Refresh when the tab becomes selected again.
    LaunchedEffect(isTabSelected) {
        // Only a false-to-true change refreshes: for example, switching from another tab back to
        // home reloads, while the initial selected composition and deselection do not.
        if (isTabSelected && !previousTabSelected) {
            viewModel.refresh()
        }
        previousTabSelected = isTabSelected
    }

    CollapsingListScreen(
        title = stringResource(UiRes.string.yol_home_title),
        modifier = Modifier.fillMaxSize(),
        trailing = {
            NotificationBellButton(
                unreadCount = inputModel.unreadNotifications,
                onClick = inputModel.onOpenNotifications,
            )
        },
    ) { listState, contentPadding ->
        AnimatedContentStateBox(state = uiState.screenState) { displayState ->
            when (displayState) {
                // The skeleton receives the collapsing screen's padding so it lines up with where
                // the list content will appear.
                ContentState.Loading -> HomeLoading(contentPadding = contentPadding)
                is ContentState.Content ->
                    HomeContent(
                        content = displayState.data,
                        listState = listState,
                        contentPadding = contentPadding,
                        viewModel = viewModel,
                    )
                is ContentState.Error ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(contentPadding),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The retry action goes through the same refresh path that resume and
                        // reselection use.
                        displayState.toErrorState(onRetry = viewModel::refresh)
                    }
                // Empty and Offline still render the normal layout, built from a default
                // HomeContent, so the service tiles are always reachable even without loaded data.
                ContentState.Empty,
                ContentState.Offline,
                -> HomeContent(
                    content = HomeContent(),
                    listState = listState,
                    contentPadding = contentPadding,
                    viewModel = viewModel,
                )
            }
        }
    }
}

@Composable
private fun HomeLoading(contentPadding: PaddingValues) {
    HomeScreenSkeleton(modifier = Modifier.padding(contentPadding))
}

@Composable
private fun HomeContent(
    content: HomeContent,
    listState: LazyListState,
    contentPadding: PaddingValues,
    viewModel: HomeViewModel,
) {
    // Which job counts as primary is decided by pickPrimaryActiveJob; every other active job is
    // only counted here, not shown.
    val primaryActive = pickPrimaryActiveJob(content.activeJobs)
    // For example, 3 active jobs with one chosen as primary give a count of 2; the clamp keeps the
    // count at zero or above, and with no primary job the count stays 0, so the extra-orders
    // button never appears then.
    val moreActiveCount =
        if (primaryActive != null) {
            (content.activeJobs.size - 1).coerceAtLeast(0)
        } else {
            0
        }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
    ) {
        if (primaryActive != null) {
            // The key includes the job id, so a different primary job becomes a new list item
            // rather than reusing the previous item's state.
            item(key = "primary-active-${primaryActive.id}") {
                HomeJobCard(
                    job = primaryActive,
                    onClick = { viewModel.onOpenJob(primaryActive.id) },
                )
            }
            if (moreActiveCount > 0) {
                // The localized string takes the count as a format argument, and tapping it opens
                // the full orders list instead of a single job.
                item(key = "more-active") {
                    TertiaryButton(
                        text = stringResource(UiRes.string.yol_home_more_active_orders, moreActiveCount),
                        onClick = viewModel::onOpenOrders,
                        modifier = Modifier.fillMaxWidth(),
                        tone = TertiaryTone.Muted,
                        size = ButtonSize.Compact,
                    )
                }
            }
        } else {
            // Holds the active slot when there is no primary job, so the divider and tiles sit
            // below something in both cases.
            item(key = "active-empty") {
                HomeActiveEmpty()
            }
        }
        // The divider and tiles are emitted unconditionally, so they appear for every content
        // value, including the default one used for Empty and Offline.
        item(key = "after-active-divider") {
            SectionDivider()
        }
        item(key = "service-tiles") {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
                verticalAlignment = Alignment.Top,
            ) {
                // Equal weights split the row width evenly between the two tiles after the md
                // spacing.
                ServiceTile(
                    type = ServiceType.Taxi,
                    title = stringResource(UiRes.string.yol_home_taxi_title),
                    onClick = viewModel::onOrderTaxi,
                    modifier = Modifier.weight(1f),
                )
                ServiceTile(
                    type = ServiceType.Package,
                    title = stringResource(UiRes.string.yol_home_package_title),
                    onClick = viewModel::onOrderPackage,
                    modifier = Modifier.weight(1f),
                )
            }
        }
        // The promo item exists only when a promo is present, and its key follows the promo id
        // like the job card key.
        content.promo?.let { promo ->
            item(key = "promo-${promo.id}") {
                HomePromoCard(promo = promo)
            }
        }
    }
}

@Composable
private fun HomeActiveEmpty() {
    EmptyState(
        icon = AspanIcons.orders,
        title = stringResource(UiRes.string.yol_home_active_empty),
        description = stringResource(UiRes.string.yol_home_empty_jobs),
    )
}

@Composable
private fun SectionDivider() {
    Column {
        // The extra xs spacers add to the list's sm item spacing, so the divider sits slightly
        // farther from its neighbours than items normally are.
        Spacer(modifier = Modifier.height(AspanTheme.spacing.xs))
        HorizontalDivider()
        Spacer(modifier = Modifier.height(AspanTheme.spacing.xs))
    }
}

@Composable
private fun HomePromoCard(promo: HomePromo) {
    BaseCard(modifier = Modifier.fillMaxWidth()) {
        androidx.compose.foundation.layout.Column(
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
        ) {
            Text(
                text = promo.title,
                style = AspanTheme.typography.title,
                color = AspanTheme.colors.primaryText,
            )
            Text(
                text = promo.body,
                style = AspanTheme.typography.bodySmall,
                color = AspanTheme.colors.secondaryText,
            )
        }
    }
}

@Composable
private fun HomeJobCard(
    job: ClientJob,
    onClick: () -> Unit,
) {
    // The status and ETA texts come from shared job formatters, so the home card matches order
    // cards shown elsewhere.
    val primaryStatus = clientJobPrimaryStatusText(job)
    val etaOrSecondary = clientJobEtaOrSecondaryText(job)
    // An empty formatted fare falls back to the localized unknown-price text, so the price slot is
    // never blank.
    val price = job.fare.formatFareOrEmpty().ifEmpty { stringResource(UiRes.string.yol_order_price_unknown) }
    // Both addresses go through one call so it can compare them and return a shortened pair,
    // unpacked here as pickup then dropoff.
    val (pickup, dropoff) =
        compactSharedSettlementAddresses(
            job.pickup.address,
            job.dropoff.address,
        )
    // The order type is derived from both the job's type and kind; the pickup and dropoff comments
    // are passed through unchanged.
    OrderCard(
        statusText = primaryStatus,
        pickupAddress = pickup,
        dropoffAddress = dropoff,
        priceText = price,
        dateText = formatJobDateTime(job.createdAtEpochMs),
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        orderType = job.type.toOrderTypeUi(job.kind),
        etaOrSecondaryText = etaOrSecondary,
        pickupComment = job.pickup.comment,
        dropoffComment = job.dropoff.comment,
    )
}
