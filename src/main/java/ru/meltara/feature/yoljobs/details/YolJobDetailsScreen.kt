/*
 * Renders the customer's view of one job, fed by the view model's state flow, with its one-shot
 * events sent on to the coordinator from the input model. The top-level composable derives flags
 * from the loaded job (searching, terminal, can reject, can cancel). These flags decide whether
 * the top bar offers an actions menu and whether the bottom bar offers a reorder button. The list
 * content switches on the screen state between a skeleton, an error with retry, empty, offline and
 * the job body. Over the list sit a reject-driver confirmation dialog, a vehicle photo viewer and
 * an actions sheet, which share local remembered state with the body.
 */
package ru.meltara.feature.yoljobs.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import org.jetbrains.compose.resources.stringResource
import com.meltara.ui.UiRes
import com.meltara.ui.cancel
import com.meltara.ui.orders_offline_description
import com.meltara.ui.orders_offline_title
import com.meltara.ui.orders_route_planned_approximate
import com.meltara.ui.yol_driver_vehicle_photo
import com.meltara.ui.yol_job_more_actions
import com.meltara.ui.yol_job_order_again
import com.meltara.ui.yol_job_research_hint
import com.meltara.ui.yol_job_waiting_hint
import com.meltara.ui.yol_order_cancel
import com.meltara.ui.yol_order_dropoff
import com.meltara.ui.yol_order_pickup
import com.meltara.ui.yol_order_price_unknown
import com.meltara.ui.yol_orders_details_title
import com.meltara.ui.yol_orders_empty
import com.meltara.ui.yol_orders_empty_description
import com.meltara.ui.yol_reject_driver
import com.meltara.ui.yol_reject_driver_confirm_action
import com.meltara.ui.yol_reject_driver_confirm_message
import com.meltara.ui.yol_reject_driver_confirm_message_soon
import com.meltara.ui.yol_reject_driver_confirm_title
import com.meltara.ui.yol_reject_driver_keep_action
import com.meltara.ui.address.AddressRouteCard
import com.meltara.ui.components.bottomsheet.AspanModalBottomSheet
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.button.SecondaryButton
import com.meltara.ui.components.button.TertiaryButton
import com.meltara.ui.components.dialog.AspanDialog
import com.meltara.ui.components.dialog.DialogType
import com.meltara.ui.components.empty.EmptyState
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.error.AnimatedContentStateBox
import com.meltara.ui.components.error.toErrorState
import com.meltara.ui.components.loading.YolJobDetailsSkeleton
import com.meltara.ui.components.media.PhotoViewerOverlay
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.toolbar.TopBarCircleIconButton
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.job.AssignedDriverSection
import com.meltara.ui.job.PackageDetailsSection
import com.meltara.ui.job.JobTimelineSection
import com.meltara.ui.job.progressTimelineSteps
import com.meltara.ui.job.isTerminal
import com.meltara.ui.job.toOrderTypeUi
import com.meltara.ui.job.formatFare
import com.meltara.ui.job.toPresentation
import com.meltara.ui.layout.CollapsingListScreen
import com.meltara.ui.layout.parentScrollEnabled
import com.meltara.ui.map.RouteCardMap
import com.meltara.ui.order.ClientJobDetailsHeader
import com.meltara.ui.order.JobTimelineAudience
import com.meltara.ui.order.OrderPriceText
import com.meltara.ui.order.OrderTimeline
import com.meltara.ui.order.OrderTypeBadge
import com.meltara.ui.order.rememberNowEpochMs
import com.meltara.ui.theme.AspanTheme
import ru.meltara.domain.model.ClientJobStatus
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.JobTimelineKind
import ru.meltara.domain.model.cancelDetails
import ru.meltara.feature.yoljobs.YolJobDetailsInputModel
import ru.meltara.feature.yoljobs.YolJobsScreenEventHandler

/** Детали заказа с картой маршрута и назначенным водителем. */
@Composable
fun YolJobDetailsScreen(
    inputModel: YolJobDetailsInputModel,
    viewModel: YolJobDetailsViewModel,
) {
    // Collected as Compose state, so every new state from the view model recomposes the whole
    // screen, including the overlays below the list.
    val uiState by viewModel.state.collectAsState()
    // Sends the view model's event stream to the coordinator taken from the input model; this
    // screen does not react to those events itself.
    YolJobsScreenEventHandler(
        events = viewModel.events,
        coordinator = inputModel.coordinator,
    )

    // The safe cast yields null for Loading, Error, Empty and Offline. In those states job,
    // presentation and every flag below fall back to null or false, so neither the menu button nor
    // the reorder button appears.
    val data = (uiState.screenState as? ContentState.Content<YolJobDetailsContent>)?.data
    val job = data?.job
    // Presentation is derived here for the top-bar flags and again inside YolJobDetailsBody from
    // the same job and the same update time, so the menu and the body describe the same job state.
    val presentation = job?.let {
        val nowEpochMs = rememberNowEpochMs(it.updatedAtEpochMs)
        it.toPresentation(nowEpochMs)
    }
    // True only for Requested or Offered; with no job both comparisons are against null and the
    // result is false. It feeds only the waiting hint in the body.
    val isSearching = job?.status == ClientJobStatus.Requested ||
        job?.status == ClientJobStatus.Offered
    // Comparing with true turns a missing job (null) into false, so the reorder bottom bar needs a
    // loaded job whose status is terminal.
    val isTerminal = job?.status?.isTerminal() == true
    // Like isTerminal, these collapse a missing presentation to false, which hides the matching
    // sheet buttons and, when both are false, the menu button.
    val canReject = presentation?.canRejectDriver == true
    val canCancel = presentation?.canCancel == true
    // Plain remember keeps these values across recompositions only, so the menu, the photo viewer
    // and the recorded photo bounds reset when this composable leaves the composition.
    var menuVisible by remember { mutableStateOf(false) }
    var vehiclePhotoOpen by remember { mutableStateOf(false) }
    // Starts at Rect.Zero and is replaced each time the body reports where the vehicle photo is
    // drawn; the viewer opens from whatever bounds were last reported.
    var vehiclePhotoBoundsInRoot by remember { mutableStateOf(Rect.Zero) }
    val title = stringResource(UiRes.string.yol_orders_details_title)

    Box(modifier = Modifier.fillMaxSize()) {
        CollapsingListScreen(
            title = title,
            modifier = Modifier.fillMaxSize(),
            onBack = viewModel::onBack,
            trailing = if (!isTerminal && (canCancel || canReject)) {
                {
                    // Shown only for a non-terminal job with at least one allowed action. It is
                    // disabled while uiState.acting is set, so the menu cannot be opened during a
                    // running action.
                    TopBarCircleIconButton(
                        icon = AspanIcons.more,
                        contentDescription = stringResource(
                            UiRes.string.yol_job_more_actions,
                        ),
                        onClick = { menuVisible = true },
                        enabled = !uiState.acting,
                    )
                }
            } else {
                null
            },
            bottomBar = if (isTerminal) {
                {
                    // Only a terminal job gets the reorder button; for a job still in progress the
                    // bottom bar slot is null.
                    PrimaryButton(
                        text = stringResource(UiRes.string.yol_job_order_again),
                        onClick = viewModel::onOrderAgain,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            } else {
                null
            },
            content = { listState, contentPadding ->
                AnimatedContentStateBox(
                    state = uiState.screenState,
                ) { displayState ->
                    when (displayState) {
                        // Each branch reads displayState, the value the animated box passes to
                        // this lambda, rather than the outer data derived from uiState.
                        ContentState.Loading -> YolJobDetailsLoading(
                            listState = listState,
                            contentPadding = contentPadding,
                        )

                        is ContentState.Error -> Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(contentPadding),
                        ) {
                            // The error view's retry action calls the view model's retry; this
                            // branch only adds padding around it.
                            displayState.toErrorState(
                                onRetry = viewModel::retry,
                            )
                        }

                        is ContentState.Content -> YolJobDetailsBody(
                            content = displayState.data,
                            routeGeoJson = uiState.routeGeoJson,
                            routeIsApproximate = uiState.routeIsApproximate,
                            driverPoint = uiState.driverPoint,
                            driverPhotoBytes = uiState.driverPhotoBytes,
                            listState = listState,
                            contentPadding = contentPadding,
                            showWaitingHint = isSearching,
                            vehiclePhotoBytes = uiState.vehiclePhotoBytes,
                            onOpenVehiclePhoto = { vehiclePhotoOpen = true },
                            onVehiclePhotoBoundsInRoot = { vehiclePhotoBoundsInRoot = it },
                        )

                        // Empty and Offline get centred placeholders padded by the same content
                        // padding as the other states.
                        ContentState.Empty -> YolJobDetailsEmpty(contentPadding)
                        ContentState.Offline -> YolJobDetailsOffline(contentPadding)
                    }
                }
            },
        )

        // Visible only while the action flow is ConfirmRejectDriver. When rejectConfirmEtaMinutes
        // returns a number, such as 5, that number is formatted into the message; when it returns
        // null, the "soon" text is used. Confirm and dismiss both go back to the view model, and
        // the dialog shows loading while an action runs.
        AspanDialog(
            visible = uiState.actionFlow == YolJobActionFlow.ConfirmRejectDriver,
            title = stringResource(UiRes.string.yol_reject_driver_confirm_title),
            message = viewModel.rejectConfirmEtaMinutes()?.let { minutes ->
                stringResource(UiRes.string.yol_reject_driver_confirm_message, minutes)
            } ?: stringResource(UiRes.string.yol_reject_driver_confirm_message_soon),
            onDismiss = viewModel::onDismissActionFlow,
            onConfirm = viewModel::onConfirmRejectDriver,
            type = DialogType.Warning,
            confirmText = stringResource(UiRes.string.yol_reject_driver_confirm_action),
            cancelText = stringResource(UiRes.string.yol_reject_driver_keep_action),
            loading = uiState.acting,
        )

        // Shows the same vehicle photo bytes that the body passes to the driver section, starting
        // from the bounds that section last reported.
        PhotoViewerOverlay(
            visible = vehiclePhotoOpen,
            photoBytes = uiState.vehiclePhotoBytes,
            contentDescription = stringResource(UiRes.string.yol_driver_vehicle_photo),
            onDismiss = { vehiclePhotoOpen = false },
            originBoundsInRoot = vehiclePhotoBoundsInRoot,
        )

        // Dismissing the sheet only hides it locally; it starts nothing in the view model.
        AspanModalBottomSheet(
            visible = menuVisible,
            onDismissRequest = { menuVisible = false },
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
            ) {
                // Each action button first hides the sheet and then asks the view model to begin
                // that action. Both buttons stay disabled while an action is already in progress.
                if (canReject) {
                    SecondaryButton(
                        text = stringResource(UiRes.string.yol_reject_driver),
                        onClick = {
                            menuVisible = false
                            viewModel.onRequestRejectDriver()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !uiState.acting,
                    )
                }
                if (canCancel) {
                    SecondaryButton(
                        text = stringResource(UiRes.string.yol_order_cancel),
                        onClick = {
                            menuVisible = false
                            viewModel.onRequestCancel()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !uiState.acting,
                    )
                }
                // The close button stays enabled even while acting, so the sheet can always be
                // dismissed.
                TertiaryButton(
                    text = stringResource(UiRes.string.cancel),
                    onClick = { menuVisible = false },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Passes the screen's list state and padding to the skeleton, so the placeholder sits in the same
 * collapsing scroll container as the loaded body.
 */
@Composable
private fun YolJobDetailsLoading(
    listState: LazyListState,
    contentPadding: PaddingValues,
) {
    YolJobDetailsSkeleton(
        listState = listState,
        contentPadding = contentPadding,
    )
}

/**
 * Shares its layout with YolJobDetailsOffline; the two differ only in icon and strings.
 */
@Composable
private fun YolJobDetailsEmpty(contentPadding: PaddingValues) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        EmptyState(
            icon = AspanIcons.orders,
            title = stringResource(UiRes.string.yol_orders_empty),
            description = stringResource(UiRes.string.yol_orders_empty_description),
        )
    }
}

/**
 * Shown for the Offline screen state; centred within the padded area like the empty state.
 */
@Composable
private fun YolJobDetailsOffline(contentPadding: PaddingValues) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        EmptyState(
            icon = AspanIcons.location,
            title = stringResource(UiRes.string.orders_offline_title),
            description = stringResource(UiRes.string.orders_offline_description),
        )
    }
}

/**
 * Builds the job body as one lazy list with a fixed string key per item. Items that appear
 * conditionally (approximate-route note, waiting hint, driver, package details) do not shift the
 * identity of the items around them.
 */
@Composable
private fun YolJobDetailsBody(
    content: YolJobDetailsContent,
    routeGeoJson: String?,
    routeIsApproximate: Boolean,
    driverPoint: GeoPoint?,
    driverPhotoBytes: ByteArray?,
    listState: LazyListState,
    contentPadding: PaddingValues,
    showWaitingHint: Boolean,
    vehiclePhotoBytes: ByteArray?,
    onOpenVehiclePhoto: () -> Unit,
    onVehiclePhotoBoundsInRoot: (Rect) -> Unit,
) {
    val job = content.job
    // Recomputed from the job rather than passed in, so the body depends only on its content and
    // the route and photo values passed as parameters.
    val nowEpochMs = rememberNowEpochMs(job.updatedAtEpochMs)
    val presentation = job.toPresentation(nowEpochMs)
    // Derived from the job and its timeline. The one value decides both whether the header shows
    // its headline and what the timeline section is given.
    val cancelDetails = job.cancelDetails(content.timeline)
    val assignedDriver = job.assignedDriver
    // Search counts as reopened after a driver rejection or any later update of the job
    val isReopenedSearch = content.timeline.any { entry ->
        entry.kind == JobTimelineKind.DriverRejectedAssignment ||
            entry.kind == JobTimelineKind.CustomerRejectedDriver ||
            entry.kind == JobTimelineKind.SearchReopened
    } || job.updatedAtEpochMs > job.createdAtEpochMs

    // Scrolling is handed over to parentScrollEnabled so the list cooperates with the collapsing
    // toolbar around it.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
        userScrollEnabled = parentScrollEnabled(),
    ) {
        item(key = "map") {
            // The executor marker uses the driver's current point and is null when the state has
            // none.
            RouteCardMap(
                pickup = job.pickup.point,
                dropoff = job.dropoff.point,
                routeGeoJson = routeGeoJson,
                routeIsApproximate = routeIsApproximate,
                executor = driverPoint,
            )
        }
        // The caption needs both an approximate flag and an actual route; an approximate flag with
        // a null route adds no item.
        if (routeIsApproximate && routeGeoJson != null) {
            item(key = "route-approx") {
                Text(
                    text = stringResource(UiRes.string.orders_route_planned_approximate),
                    style = AspanTheme.typography.caption,
                    color = AspanTheme.colors.secondaryText,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        item(key = "type-price") {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OrderTypeBadge(job.type.toOrderTypeUi(job.kind))
                // When formatFare cannot produce a price, the localized unknown-price text is
                // shown in its place.
                OrderPriceText(
                    price = job.fare.formatFare(
                        fallback = stringResource(
                            UiRes.string.yol_order_price_unknown,
                        ),
                    ),
                )
            }
        }
        item(key = "headline") {
            // The status headline is hidden once cancel details exist, because the cancellation is
            // then described in the timeline.
            ClientJobDetailsHeader(
                presentation = presentation,
                showHeadline = cancelDetails == null,
            )
        }
        // Shown only while searching. With no rejection or reopen entries in the timeline and
        // equal created and updated times (for example both 1000), the first-time waiting text is
        // used. An update at 1500 after creation at 1000 switches it to the re-search text.
        if (showWaitingHint) {
            item(key = "waiting-hint") {
                Text(
                    text = stringResource(
                        if (isReopenedSearch) {
                            UiRes.string.yol_job_research_hint
                        } else {
                            UiRes.string.yol_job_waiting_hint
                        },
                    ),
                    style = AspanTheme.typography.body,
                    color = AspanTheme.colors.secondaryText,
                )
            }
        }
        // The driver item exists only when a driver is assigned; its vehicle photo tap and bounds
        // callbacks feed the screen-level photo viewer.
        assignedDriver?.let { driver ->
            item(key = "assigned-driver") {
                AssignedDriverSection(
                    driver = driver,
                    jobType = job.type,
                    jobKind = job.kind,
                    photoBytes = driverPhotoBytes,
                    vehiclePhotoBytes = vehiclePhotoBytes,
                    onVehiclePhotoClick = onOpenVehiclePhoto,
                    onVehiclePhotoBoundsInRoot = onVehiclePhotoBoundsInRoot,
                )
            }
        }
        item(key = "route") {
            // Both stops come from the job; linkStops is set so the card shows pickup and dropoff
            // as one route.
            AddressRouteCard(
                pickupRole = stringResource(UiRes.string.yol_order_pickup),
                pickupAddress = job.pickup.address,
                pickupComment = job.pickup.comment,
                dropoffRole = stringResource(UiRes.string.yol_order_dropoff),
                dropoffAddress = job.dropoff.address,
                dropoffComment = job.dropoff.comment,
                linkStops = true,
            )
        }
        // Package details are optional and add an item only when present.
        job.packageDetails?.let { details ->
            item(key = "package-details") {
                PackageDetailsSection(details = details)
            }
        }
        item(key = "timeline") {
            // With no timeline events the section falls back to progress steps built from the
            // job's type, status and kind. That fallback receives no cancel details, so a
            // cancellation is described only when events exist.
            if (content.timeline.isNotEmpty()) {
                JobTimelineSection(
                    events = content.timeline,
                    type = job.type,
                    audience = JobTimelineAudience.Customer,
                    cancelDetails = cancelDetails,
                    kind = job.kind,
                )
            } else {
                OrderTimeline(progressTimelineSteps(job.type, job.status, job.kind))
            }
        }
    }
}
