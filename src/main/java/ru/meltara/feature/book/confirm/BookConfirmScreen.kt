/*
 * Renders the order-confirmation screen from the single state flow of BookConfirmViewModel and
 * sends user actions such as back, confirm, mode selection and date or time edits back to that
 * view model. One-off view-model events go to BookScreenEventHandler together with the
 * coordinator. The layout shows a notifications dialog and a collapsing form with the confirm
 * button in its bottom bar. The form holds the map, the trip estimate and the address card, then
 * either the Taxi scheduling controls or the package details. TripEstimateBlock chooses between
 * loading, failure and metric rows, and the private helpers turn nullable distance, duration and
 * fare into localized strings.
 */
package ru.meltara.feature.book.confirm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.meltara.ui.UiRes
import com.meltara.ui.address.AddressRouteCard
import com.meltara.ui.cancel
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.dialog.AspanDialog
import com.meltara.ui.components.dialog.DialogType
import com.meltara.ui.components.picker.DatePickerField
import com.meltara.ui.components.picker.TimePickerField
import com.meltara.ui.components.picker.todayUtcStartMillis
import com.meltara.ui.components.tabs.SegmentedControl
import com.meltara.ui.components.text.Text
import com.meltara.ui.layout.CollapsingFormScreen
import com.meltara.ui.map.RouteCardMap
import com.meltara.ui.order.PackageDetailsSection
import com.meltara.ui.order.PackageDetailsUi
import com.meltara.ui.order.formatFareMinor
import com.meltara.ui.orders_distance
import com.meltara.ui.orders_duration
import com.meltara.ui.orders_price
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.yol_order_confirm
import com.meltara.ui.yol_order_confirm_title
import com.meltara.ui.yol_order_date
import com.meltara.ui.yol_order_date_placeholder
import com.meltara.ui.yol_order_dropoff
import com.meltara.ui.yol_order_notifications_open_settings
import com.meltara.ui.yol_order_notifications_required_message
import com.meltara.ui.yol_order_notifications_required_title
import com.meltara.ui.yol_order_package_size_l
import com.meltara.ui.yol_order_package_size_m
import com.meltara.ui.yol_order_package_size_s
import com.meltara.ui.yol_order_pickup
import com.meltara.ui.yol_order_price_unknown
import com.meltara.ui.yol_order_time
import com.meltara.ui.yol_order_time_placeholder
import com.meltara.ui.yol_order_when
import com.meltara.ui.yol_order_when_now
import com.meltara.ui.yol_order_when_schedule
import com.meltara.ui.yol_trip_estimate_approximate
import com.meltara.ui.yol_trip_estimate_distance_km
import com.meltara.ui.yol_trip_estimate_distance_m
import com.meltara.ui.yol_trip_estimate_duration_hours
import com.meltara.ui.yol_trip_estimate_duration_hours_only
import com.meltara.ui.yol_trip_estimate_duration_lt_minute
import com.meltara.ui.yol_trip_estimate_duration_minutes
import com.meltara.ui.yol_trip_estimate_failed
import com.meltara.ui.yol_trip_estimate_fare_value
import com.meltara.ui.yol_trip_estimate_loading
import com.meltara.ui.yol_trip_estimate_value_unavailable
import org.jetbrains.compose.resources.stringResource
import ru.meltara.domain.model.PackageSize
import ru.meltara.feature.book.BookCoordinator
import ru.meltara.feature.book.BookMode
import ru.meltara.feature.book.BookScreenEventHandler
import ru.meltara.feature.book.schedule.BookWhenField
import ru.meltara.form.FocusSignal

/**
 * Order confirmation: pickup/dropoff map, addresses, trip estimate and optional package card.
 */
@Composable
fun BookConfirmScreen(
    coordinator: BookCoordinator,
    viewModel: BookConfirmViewModel,
) {
    // collectAsState recomposes on every new state emission, and everything below reads from this
    // one snapshot, so the draft and flags stay consistent within a frame.
    val state by viewModel.state.collectAsState()
    // Events are kept separate from the state flow above and are handed, with the coordinator, to
    // BookScreenEventHandler.
    BookScreenEventHandler(viewModel.events, coordinator)

    val draft = state.draft

    // Сигнал фокуса для полей даты и времени: пара (ключ, поколение) или Unit
    val dateFocusSignal = state.focusSignal?.takeIf { it.key == BookWhenField.Date }?.let { it.key to it.generation } ?: Unit
    val timeFocusSignal = state.focusSignal?.takeIf { it.key == BookWhenField.Time }?.let { it.key to it.generation } ?: Unit

    // Visibility comes only from state.notificationsSettingsDialog. Dismiss and confirm both call
    // the view model, and the dialog hides only when the state turns that flag off.
    AspanDialog(
        visible = state.notificationsSettingsDialog,
        title = stringResource(UiRes.string.yol_order_notifications_required_title),
        message = stringResource(UiRes.string.yol_order_notifications_required_message),
        confirmText = stringResource(UiRes.string.yol_order_notifications_open_settings),
        cancelText = stringResource(UiRes.string.cancel),
        type = DialogType.Warning,
        onDismiss = viewModel::onDismissNotificationsSettings,
        onConfirm = viewModel::onOpenNotificationsSettings,
    )

    // The confirm button takes its enabled flag from state.canConfirm and its spinner from
    // state.submitting. onUnavailable is wired to the view model next to onClick.
    CollapsingFormScreen(
        title = stringResource(UiRes.string.yol_order_confirm_title),
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::onBack,
        bottomBar = {
            PrimaryButton(
                text = stringResource(UiRes.string.yol_order_confirm),
                onClick = viewModel::onConfirm,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.canConfirm,
                loading = state.submitting,
                onUnavailable = viewModel::onUnavailable,
            )
        },
    ) {
        // Pickup and dropoff points are null until the draft has those stops, and the map receives
        // the nulls as they are.
        RouteCardMap(
            pickup = draft.pickup?.point,
            dropoff = draft.dropoff?.point,
            routeGeoJson = state.routeGeoJson,
            routeIsApproximate = state.routeIsApproximate,
        )

        TripEstimateBlock(uiState = state)

        // orEmpty turns a missing address into an empty string, while the comments pass through as
        // null.
        AddressRouteCard(
            pickupRole = stringResource(UiRes.string.yol_order_pickup),
            pickupAddress = draft.pickup?.address.orEmpty(),
            pickupComment = draft.pickup?.comment,
            dropoffRole = stringResource(UiRes.string.yol_order_dropoff),
            dropoffAddress = draft.dropoff?.address.orEmpty(),
            dropoffComment = draft.dropoff?.comment,
        )

        // Only Taxi mode shows the now-or-schedule choice. Every other mode falls to the else
        // branch and shows package details.
        if (draft.mode == BookMode.Taxi) {
            Text(
                text = stringResource(UiRes.string.yol_order_when),
                style = AspanTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                color = AspanTheme.colors.primaryText,
            )
            // scheduleSelected maps to index 1 and its absence to index 0. On select, index 0
            // calls onSelectNow and any other index calls onSelectSchedule.
            SegmentedControl(
                options = listOf(
                    stringResource(UiRes.string.yol_order_when_now),
                    stringResource(UiRes.string.yol_order_when_schedule),
                ),
                selectedIndex = if (state.scheduleSelected) 1 else 0,
                onSelect = { index ->
                    if (index == 0) viewModel.onSelectNow() else viewModel.onSelectSchedule()
                },
            )
            // Поля даты и времени для заказа по расписанию.
            if (state.scheduleSelected) {
                // Passed as minDateUtcMillis, so the date picker starts at today's UTC start. The
                // time picker below gets no such lower bound.
                val todayMillis = todayUtcStartMillis()
                DatePickerField(
                    value = state.date,
                    onValueChange = viewModel::onDate,
                    label = stringResource(UiRes.string.yol_order_date),
                    placeholder = stringResource(UiRes.string.yol_order_date_placeholder),
                    modifier = Modifier.fillMaxWidth(),
                    error = state.dateError?.let { stringResource(it) },
                    errorShakeKey = if (state.dateError != null && state.focusSignal?.key == BookWhenField.Date) {
                        // The shake key is non-null only when the field has an error and is the
                        // current focus target. Using the generation lets each new focus request
                        // re-trigger the shake for the same error. The !! holds because the key
                        // comparison just above succeeded only if focusSignal is non-null.
                        state.focusSignal!!.generation
                    } else null,
                    autoFocus = state.focusSignal?.key == BookWhenField.Date,
                    focusRequestKey = dateFocusSignal,
                    minDateUtcMillis = todayMillis,
                )
                // Mirrors the date field, using the time error, the Time focus key and
                // timeFocusSignal.
                TimePickerField(
                    value = state.time,
                    onValueChange = viewModel::onTime,
                    label = stringResource(UiRes.string.yol_order_time),
                    placeholder = stringResource(UiRes.string.yol_order_time_placeholder),
                    modifier = Modifier.fillMaxWidth(),
                    error = state.timeError?.let { stringResource(it) },
                    errorShakeKey = if (state.timeError != null && state.focusSignal?.key == BookWhenField.Time) {
                        // Non-null for the same reason as in the date field: the Time key check
                        // above already matched.
                        state.focusSignal!!.generation
                    } else null,
                    autoFocus = state.focusSignal?.key == BookWhenField.Time,
                    focusRequestKey = timeFocusSignal,
                )
            }
        } else {
            // Unspecified shares the M label, so a draft with no chosen size is displayed as
            // medium.
            val sizeKey = when (draft.packageSize) {
                PackageSize.S -> UiRes.string.yol_order_package_size_s
                PackageSize.L -> UiRes.string.yol_order_package_size_l
                PackageSize.M, PackageSize.Unspecified -> UiRes.string.yol_order_package_size_m
            }
            // Built directly from the draft fields, with only the size mapped to a localized
            // label.
            PackageDetailsSection(
                details = PackageDetailsUi(
                    description = draft.packageDescription,
                    sizeLabel = stringResource(sizeKey),
                    comment = draft.packageComment,
                    receiverName = draft.receiverName,
                    receiverPhone = draft.receiverPhone,
                ),
            )
        }
    }
}

/**
 * Takes the whole UI state because the choice of branch depends on the loading and failure flags
 * as well as the metrics.
 */
@Composable
fun TripEstimateBlock(uiState: BookConfirmUiState) {
    // Computed from the three nullable metrics only. The loading and failure flags are checked
    // separately below.
    val hasMetrics = hasTripEstimateContent(
        distanceMeters = uiState.distanceMeters,
        durationSeconds = uiState.durationSeconds,
        fareMinor = uiState.fareMinor,
    )
    // When nothing is loading, nothing failed and there is no metric content, the block emits no
    // UI at all, not even the Column.
    if (!uiState.estimateLoading && !uiState.estimateFailed && !hasMetrics) return

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
    ) {
        // Branch order sets priority: if estimateLoading and estimateFailed are both true, only
        // the loading text appears. Metrics show only when neither flag is set.
        when {
            uiState.estimateLoading -> Text(
                text = stringResource(UiRes.string.yol_trip_estimate_loading),
                style = AspanTheme.typography.body,
                color = AspanTheme.colors.secondaryText,
            )
            uiState.estimateFailed -> Text(
                text = stringResource(UiRes.string.yol_trip_estimate_failed),
                style = AspanTheme.typography.body,
                color = AspanTheme.colors.secondaryText,
            )
            else -> {
                // The approximate caption appears only with metrics, never alongside the loading
                // or failure text.
                if (uiState.routeIsApproximate) {
                    Text(
                        text = stringResource(UiRes.string.yol_trip_estimate_approximate),
                        style = AspanTheme.typography.caption,
                        color = AspanTheme.colors.secondaryText,
                    )
                }
                // All three rows are always emitted in this branch. A null metric still gets a row
                // whose value is the unavailable string.
                EstimateRow(
                    label = stringResource(UiRes.string.orders_distance),
                    value = formatDistanceLabel(uiState.distanceMeters),
                )
                EstimateRow(
                    label = stringResource(UiRes.string.orders_duration),
                    value = formatDurationLabel(uiState.durationSeconds),
                )
                EstimateRow(
                    label = stringResource(UiRes.string.orders_price),
                    value = formatFareLabel(uiState.fareMinor),
                )
            }
        }
    }
}

@Composable
private fun EstimateRow(label: String, value: String) {
    // Label and value are joined into one line with a middle dot, for example "label · value".
    Text(
        text = "$label · $value",
        style = AspanTheme.typography.body,
        color = AspanTheme.colors.primaryText,
    )
}

@Composable
private fun formatDistanceLabel(distanceMeters: Long?): String {
    if (distanceMeters == null) {
        return stringResource(UiRes.string.yol_trip_estimate_value_unavailable)
    }
    // formatTripDistance decides between the metre and kilometre forms. The when has no else
    // branch, so it must cover every FormattedTripDistance case.
    return when (val formatted = formatTripDistance(distanceMeters)) {
        is FormattedTripDistance.Meters ->
            stringResource(UiRes.string.yol_trip_estimate_distance_m, formatted.meters)
        is FormattedTripDistance.Kilometers ->
            stringResource(UiRes.string.yol_trip_estimate_distance_km, formatted.value)
    }
}

@Composable
private fun formatDurationLabel(durationSeconds: Long?): String {
    if (durationSeconds == null) {
        return stringResource(UiRes.string.yol_trip_estimate_value_unavailable)
    }
    // A null duration returned above, so formatTripDuration always receives a value here.
    return when (val formatted = formatTripDuration(durationSeconds)) {
        FormattedTripDuration.LessThanMinute ->
            stringResource(UiRes.string.yol_trip_estimate_duration_lt_minute)
        is FormattedTripDuration.Minutes ->
            stringResource(UiRes.string.yol_trip_estimate_duration_minutes, formatted.minutes)
        is FormattedTripDuration.HoursMinutes -> {
            // Whole hours use the hours-only string: 2 hours 0 minutes prints just the hours,
            // while 2 hours 5 minutes uses the two-argument string.
            if (formatted.minutes == 0) {
                stringResource(UiRes.string.yol_trip_estimate_duration_hours_only, formatted.hours)
            } else {
                stringResource(
                    UiRes.string.yol_trip_estimate_duration_hours,
                    formatted.hours,
                    formatted.minutes,
                )
            }
        }
    }
}

@Composable
private fun formatFareLabel(fareMinor: Long?): String {
    // A null fare returns the unavailable string without calling formatFareMinor.
    if (fareMinor == null) {
        return stringResource(UiRes.string.yol_trip_estimate_value_unavailable)
    }
    // formatFareMinor receives the localized price-unknown text as its fallback, and its result is
    // then wrapped in the fare-value template.
    val amount = formatFareMinor(fareMinor, stringResource(UiRes.string.yol_order_price_unknown))
    return stringResource(UiRes.string.yol_trip_estimate_fare_value, amount)
}
