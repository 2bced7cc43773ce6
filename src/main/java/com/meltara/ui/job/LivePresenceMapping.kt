/*
 * Turns a customer's ClientJob or a worker's WorkerLiveSession into a LivePresence: a localized
 * title, a " · "-joined text line, an icon, fare text and, for customers, vehicle details. Both
 * toLivePresence functions fetch strings through the suspending getString. They pick a title
 * resource by status, refined by voice or order type, and then join the instruction, schedule or
 * address, and ETA parts. A future pickup ETA during Accepted or Arriving is passed on as
 * pickupEtaEpochMs, and the ETA text is then left out. shouldRefreshPickupEtaShade uses the same
 * condition, and pickupEtaShadeDelayMs gives the wait until the remaining time next crosses a
 * whole minute.
 */
package com.meltara.ui.job

import com.meltara.ui.UiRes
import com.meltara.ui.active_order_accepted
import com.meltara.ui.active_order_arrived_destination
import com.meltara.ui.active_order_at_pickup_delivery
import com.meltara.ui.active_order_at_pickup_package
import com.meltara.ui.active_order_at_pickup_taxi
import com.meltara.ui.active_order_at_pickup_unknown
import com.meltara.ui.active_order_awaiting_recipient
import com.meltara.ui.active_order_going_pickup_delivery
import com.meltara.ui.active_order_going_pickup_package
import com.meltara.ui.active_order_going_pickup_taxi
import com.meltara.ui.active_order_going_pickup_unknown
import com.meltara.ui.active_order_in_progress_delivery
import com.meltara.ui.active_order_in_progress_package
import com.meltara.ui.active_order_in_progress_taxi
import com.meltara.ui.active_order_in_progress_unknown
import com.meltara.ui.active_order_pickup_eta_approx_minutes
import com.meltara.ui.active_order_pickup_eta_now
import com.meltara.ui.active_order_title
import com.meltara.ui.live_detail_assigned
import com.meltara.ui.live_detail_at_store
import com.meltara.ui.live_detail_passenger_aboard
import com.meltara.ui.live_detail_pick_up_package
import com.meltara.ui.live_detail_recipient_waiting
import com.meltara.ui.live_detail_searching_courier
import com.meltara.ui.live_detail_searching_executor
import com.meltara.ui.live_detail_searching_taxi
import com.meltara.ui.live_detail_take_order
import com.meltara.ui.live_detail_take_package
import com.meltara.ui.live_detail_wait_passenger
import com.meltara.ui.live_detail_wait_recipient
import com.meltara.ui.live_presence_shift_waiting
import com.meltara.ui.live_status_accepted
import com.meltara.ui.live_status_at_recipient
import com.meltara.ui.live_status_at_recipient_arrived
import com.meltara.ui.live_status_arrived
import com.meltara.ui.live_status_canceled
import com.meltara.ui.live_status_courier_here
import com.meltara.ui.live_status_done_order
import com.meltara.ui.live_status_done_trip
import com.meltara.ui.live_status_driver_here
import com.meltara.ui.live_status_en_route
import com.meltara.ui.live_status_executor_found
import com.meltara.ui.live_status_for_package
import com.meltara.ui.live_status_going
import com.meltara.ui.live_status_here
import com.meltara.ui.live_status_to_passenger
import com.meltara.ui.live_status_to_pickup
import com.meltara.ui.live_status_to_recipient
import com.meltara.ui.live_status_to_sender
import com.meltara.ui.live_status_to_store
import com.meltara.ui.live_status_to_you
import com.meltara.ui.live_status_waiting
import com.meltara.ui.live_status_with_you
import com.meltara.ui.live_status_order_with_you
import com.meltara.ui.live_status_searching
import com.meltara.ui.orders_online
import com.meltara.ui.yol_order_driver_arriving_taxi
import com.meltara.ui.order.DriverPickupEtaDisplay
import com.meltara.ui.order.driverPickupEtaDisplay
import com.meltara.ui.order.formatFareMinorOrEmpty

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobKind
import ru.meltara.domain.model.ClientJobStatus
import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.model.ClientJobVoice
import ru.meltara.domain.model.OrderStatus
import ru.meltara.domain.model.OrderType
import ru.meltara.domain.model.formatLicensePlateDisplay
import ru.meltara.domain.model.voiceOf
import ru.meltara.domain.push.LiveIcon
import ru.meltara.domain.push.LivePresence
import ru.meltara.domain.push.LiveVehiclePhotoFile
import ru.meltara.domain.usecase.WorkerLiveSession

import kotlin.time.Clock

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

/**
 * Builds the customer-side presence from this job at the given instant; nowEpochMs only decides
 * whether the pickup ETA is still in the future and is passed to toPresentation.
 */
internal suspend fun ClientJob.toLivePresence(nowEpochMs: Long): LivePresence {
    // The voice combines type and kind and selects the instruction branch and the icon, and the
    // title through liveCustomerTitleRes.
    val voice = voiceOf(type, kind)
    val presentation = toPresentation(nowEpochMs)
    // Requested and Offered count as searching: no driver, vehicle or photo is shown, and the
    // route line and schedule text are shown instead.
    val searching = status == ClientJobStatus.Requested || status == ClientJobStatus.Offered
    // No ETA text while awaiting the recipient. Otherwise, if presentation.subtitleRes is set, it
    // is formatted with subtitleMinutes when that is present, or resolved without arguments when
    // it is not. A null subtitleRes gives a null ETA.
    val eta =
        if (status == ClientJobStatus.AwaitingRecipient) {
            null
        } else {
            presentation.subtitleRes?.let { res ->
                presentation.subtitleMinutes?.let { getString(res, it) }
                    ?: getString(res)
            }
        }
    // While searching, the driver is ignored even if assignedDriver is already filled.
    val driver = if (searching) null else assignedDriver
    // Vehicle details are kept only if at least one of plate, color or make is non-blank; the
    // missing ones become empty strings. For example, a blank plate, color "white" and a blank
    // make give Triple("", "white", "").
    val assigned = driver?.let { d ->
        val plate = d.vehiclePlate?.takeIf { it.isNotBlank() }?.let { formatLicensePlateDisplay(it) }
        val color = d.vehicleColor?.takeIf { it.isNotBlank() }
        val make = d.vehicleMakeModel?.takeIf { it.isNotBlank() }
        if (plate == null && color == null && make == null) {
            null
        } else {
            Triple(plate.orEmpty(), color.orEmpty(), make.orEmpty())
        }
    }
    // A countdown timestamp is passed only for Accepted or Arriving with an ETA still ahead. For
    // example, with now = 1_000 and ETA = 61_000 the result is 61_000. With ETA = 500 it is 0L,
    // which means no countdown.
    val arrivalEpochMs =
        if ((status == ClientJobStatus.Accepted || status == ClientJobStatus.Arriving) &&
            pickupEtaEpochMs > nowEpochMs
        ) {
            pickupEtaEpochMs
        } else {
            0L
        }
    // The route needs pickup and dropoff addresses; it is only built while searching, because only
    // the searching branch of the instruction uses it.
    val route =
        if (searching) {
            liveRouteLine(pickup.address, dropoff.address)
        } else {
            null
        }
    // The presentation's subtitle text is shown only while searching and dropped in every later
    // status.
    val schedule = presentation.subtitleText?.takeIf { searching }
    // The first matching case wins. The AwaitingRecipient and Arrived cases give the same
    // voice-to-resource pairs as liveCustomerInstructionRes, and Taxi and Unknown voices fall
    // through to null.
    val instruction =
        when {
            // While searching, the route line is shown, or a searching hint when there is none.
            searching -> route ?: getString(liveCustomerSearchingDetailRes(type, kind))
            status == ClientJobStatus.AwaitingRecipient && voice == ClientJobVoice.StoreCustomer -> {
                getString(UiRes.string.live_detail_pick_up_package)
            }
            status == ClientJobStatus.AwaitingRecipient && voice == ClientJobVoice.ParcelSender -> {
                getString(UiRes.string.live_detail_recipient_waiting)
            }
            status == ClientJobStatus.Arrived && voice == ClientJobVoice.StoreCustomer -> {
                getString(UiRes.string.live_detail_at_store)
            }
            status == ClientJobStatus.Arrived && voice == ClientJobVoice.ParcelSender -> {
                getString(UiRes.string.live_status_for_package)
            }
            // For Accepted with no vehicle details, the assigned hint appears when a countdown is
            // running or when there is no ETA text.
            status == ClientJobStatus.Accepted && assigned == null && (arrivalEpochMs > 0L || eta == null) -> {
                getString(UiRes.string.live_detail_assigned)
            }
            else -> null
        }
    // The text joins the instruction, the searching schedule and the ETA text. The ETA text is
    // included only when arrivalEpochMs is 0L, so it never appears alongside a countdown
    // timestamp.
    return LivePresence(
        title = getString(liveCustomerTitleRes(type, status, kind)),
        text =
            joinLiveParts(
                instruction,
                schedule,
                eta.takeIf { arrivalEpochMs <= 0L },
            ),
        jobId = id,
        pickupEtaEpochMs = arrivalEpochMs,
        icon = liveIcon(type, kind),
        fareText = liveFareText(fare?.amountMinor),
        vehiclePlate = assigned?.first.orEmpty(),
        vehicleColor = assigned?.second.orEmpty(),
        vehicleModel = assigned?.third.orEmpty(),
        vehiclePhotoRef =
            if (!searching) {
                // Once an executor is assigned, the photo reference is built from the driver's
                // static and live photo URIs; while searching it is an empty string.
                LiveVehiclePhotoFile.islandRef(
                    assignedDriver?.vehiclePhotoUri,
                    assignedDriver?.vehicleLivePhotoUri,
                )
            } else {
                ""
            },
        revisionEpochMs = updatedAtEpochMs,
    )
}

/**
 * Same condition that makes toLivePresence pass a non-zero pickupEtaEpochMs, so the caller keeps
 * refreshing exactly while a countdown is shown.
 */
internal fun ClientJob.shouldRefreshPickupEtaShade(nowEpochMs: Long): Boolean =
    (status == ClientJobStatus.Accepted || status == ClientJobStatus.Arriving) &&
        pickupEtaEpochMs > nowEpochMs

/**
 * The icon is chosen by voice, so the job kind can change the icon for the same type.
 */
internal fun liveIcon(
    type: ClientJobType,
    kind: ClientJobKind = ClientJobKind.Unknown,
): LiveIcon =
    when (voiceOf(type, kind)) {
        ClientJobVoice.Taxi -> LiveIcon.Taxi
        ClientJobVoice.ParcelSender -> LiveIcon.Parcel
        ClientJobVoice.StoreCustomer -> LiveIcon.Courier
        ClientJobVoice.Unknown -> LiveIcon.Other
    }

/**
 * Worker-side icon, mapped directly from the order type with the same four icons as the
 * voice-based overload.
 */
internal fun liveIcon(type: OrderType): LiveIcon =
    when (type) {
        OrderType.Taxi -> LiveIcon.Taxi
        OrderType.Package -> LiveIcon.Parcel
        OrderType.Delivery -> LiveIcon.Courier
        OrderType.Unspecified -> LiveIcon.Other
    }

/**
 * Null, zero or negative minor amounts give an empty string; positive amounts are formatted by
 * formatFareMinorOrEmpty.
 */
internal fun liveFareText(amountMinor: Long?): String =
    amountMinor
        ?.takeIf { it > 0 }
        ?.let { formatFareMinorOrEmpty(it) }
        .orEmpty()

/** Fare chip for Live Island (online driver order). */
internal fun liveFareLabel(price: String): String {
    // The price is returned as given, without surrounding spaces, only if it contains a non-zero
    // digit. For example, " 250 ₽ " gives "250 ₽", while "0.00" (digits "000") and "₽" (no digits)
    // both give "".
    val trimmed = price.trim()
    if (trimmed.isEmpty()) return ""
    val digits = trimmed.filter { it.isDigit() }
    if (digits.isEmpty()) return ""
    if (digits.all { it == '0' }) return ""
    return trimmed
}

/**
 * Returns the delay until the remaining time to the ETA next reaches a whole minute, or null when
 * there is no ETA or it has passed. For example, 150_000 ms remaining gives 150_000 % 60_000 =
 * 30_000, so the next refresh comes when 2:00 remains.
 */
internal fun pickupEtaShadeDelayMs(
    pickupEtaEpochMs: Long,
    nowEpochMs: Long,
): Long? {
    if (pickupEtaEpochMs <= 0L) return null
    val remainingMs = pickupEtaEpochMs - nowEpochMs
    if (remainingMs <= 0L) return null
    val tickMinuteMs = 60_000L
    val offset = remainingMs % tickMinuteMs
    // An exact multiple such as 120_000 gives offset 0, which is replaced by a full minute so the
    // delay is never zero.
    return if (offset == 0L) tickMinuteMs else offset
}

/**
 * Worker counterpart of the job check. Without an active order there is nothing to refresh.
 */
internal fun WorkerLiveSession.shouldRefreshPickupEtaShade(nowEpochMs: Long): Boolean {
    val active = order ?: return false
    return (active.status == OrderStatus.Accepted ||
        active.status == OrderStatus.Arriving
        ) &&
        active.pickupEtaEpochMs > nowEpochMs
}

/**
 * Builds the worker-side presence. The default takes the current time from the system clock.
 */
internal suspend fun WorkerLiveSession.toLivePresence(
    nowEpochMs: Long = Clock.System.now().toEpochMilliseconds(),
): LivePresence {
    // With no active order, the worker is online and waiting: the shift-waiting text is shown and
    // there is no jobId, icon or fare.
    val active =
        order
            ?: return LivePresence(
                title = getString(UiRes.string.orders_online),
                text = getString(UiRes.string.live_presence_shift_waiting),
                jobId = null,
            )
    // Accepted, Arriving and Arrived are the statuses before pickup; they decide whether the
    // pickup or the destination address is shown.
    val beforePickup = active.status in listOf(
        OrderStatus.Accepted,
        OrderStatus.Arriving,
        OrderStatus.Arrived,
    )
    // ETA text only for Accepted or Arriving with a positive ETA. Remaining minutes and Now become
    // text; Expired or a null display gives none.
    val eta =
        if (!beforePickup || active.status == OrderStatus.Arrived || active.pickupEtaEpochMs <= 0L) {
            null
        } else {
            when (val display = driverPickupEtaDisplay(active.pickupEtaEpochMs, nowEpochMs)) {
                is DriverPickupEtaDisplay.Remaining ->
                    getString(UiRes.string.active_order_pickup_eta_approx_minutes, display.minutes)
                DriverPickupEtaDisplay.Now -> getString(UiRes.string.active_order_pickup_eta_now)
                DriverPickupEtaDisplay.Expired, null -> null
            }
        }
    // Before pickup the pickup address is shown, afterwards the destination.
    val addr = if (beforePickup) active.pickup else active.destination
    // Same rule as the customer side: only a future ETA in Accepted or Arriving becomes a
    // countdown timestamp, otherwise 0L.
    val arrivalEpochMs =
        if ((active.status == OrderStatus.Accepted || active.status == OrderStatus.Arriving) &&
            active.pickupEtaEpochMs > nowEpochMs
        ) {
            active.pickupEtaEpochMs
        } else {
            0L
        }
    // The text joins the instruction, the ETA text (only without a countdown) and a non-blank
    // address. The fare comes from the price string through liveFareLabel.
    return LivePresence(
        title = getString(liveOrderStatusTitleRes(active.type, active.status)),
        text =
            joinLiveParts(
                liveOrderInstructionRes(active.type, active.status)?.let { getString(it) },
                eta.takeIf { arrivalEpochMs <= 0L },
                addr.takeIf { it.isNotBlank() },
            ),
        jobId = active.id,
        pickupEtaEpochMs = arrivalEpochMs,
        icon = liveIcon(active.type),
        fareText = liveFareLabel(active.price),
    )
}

/**
 * Customer title by status. Searching statuses share one title, and later statuses vary by voice;
 * for example, Arriving with the Taxi voice gives the driver-arriving taxi title.
 */
internal fun liveCustomerTitleRes(
    type: ClientJobType,
    status: ClientJobStatus,
    kind: ClientJobKind = ClientJobKind.Unknown,
): StringResource =
    when (status) {
        ClientJobStatus.Requested,
        ClientJobStatus.Offered,
        -> UiRes.string.live_status_searching
        ClientJobStatus.Accepted -> UiRes.string.live_status_executor_found
        ClientJobStatus.Arriving -> when (voiceOf(type, kind)) {
            ClientJobVoice.Taxi -> UiRes.string.yol_order_driver_arriving_taxi
            ClientJobVoice.ParcelSender -> UiRes.string.live_status_for_package
            ClientJobVoice.StoreCustomer -> UiRes.string.live_status_to_store
            ClientJobVoice.Unknown -> UiRes.string.live_status_to_pickup
        }
        ClientJobStatus.Arrived -> when (voiceOf(type, kind)) {
            ClientJobVoice.Taxi -> UiRes.string.live_status_driver_here
            else -> UiRes.string.live_status_here
        }
        ClientJobStatus.InProgress -> when (voiceOf(type, kind)) {
            // Taxi and Unknown share the en-route title once the job is in progress.
            ClientJobVoice.Taxi, ClientJobVoice.Unknown -> UiRes.string.live_status_en_route
            ClientJobVoice.ParcelSender -> UiRes.string.live_status_going
            ClientJobVoice.StoreCustomer -> UiRes.string.live_status_to_you
        }
        ClientJobStatus.ArrivedAtDestination -> when (voiceOf(type, kind)) {
            ClientJobVoice.Taxi -> UiRes.string.live_status_arrived
            ClientJobVoice.ParcelSender -> UiRes.string.live_status_at_recipient
            ClientJobVoice.StoreCustomer -> UiRes.string.live_status_with_you
            ClientJobVoice.Unknown -> UiRes.string.live_status_here
        }
        ClientJobStatus.AwaitingRecipient -> when (voiceOf(type, kind)) {
            ClientJobVoice.Taxi -> UiRes.string.live_status_courier_here
            else -> UiRes.string.live_status_at_recipient_arrived
        }
        ClientJobStatus.Completed -> when (voiceOf(type, kind)) {
            ClientJobVoice.Taxi -> UiRes.string.live_status_done_trip
            else -> UiRes.string.live_status_done_order
        }
        ClientJobStatus.Canceled -> UiRes.string.live_status_canceled
    }

/**
 * Only parcel-sender and store-customer jobs have an instruction, and only in Arrived or
 * AwaitingRecipient; every other pair gives null.
 */
internal fun liveCustomerInstructionRes(
    type: ClientJobType,
    status: ClientJobStatus,
    kind: ClientJobKind = ClientJobKind.Unknown,
): StringResource? =
    when (voiceOf(type, kind)) {
        ClientJobVoice.ParcelSender -> when (status) {
            ClientJobStatus.Arrived -> UiRes.string.live_status_for_package
            ClientJobStatus.AwaitingRecipient -> UiRes.string.live_detail_recipient_waiting
            else -> null
        }
        ClientJobVoice.StoreCustomer -> when (status) {
            ClientJobStatus.Arrived -> UiRes.string.live_detail_at_store
            ClientJobStatus.AwaitingRecipient -> UiRes.string.live_detail_pick_up_package
            else -> null
        }
        ClientJobVoice.Taxi, ClientJobVoice.Unknown -> null
    }

/**
 * Hint shown while searching when there is no route line. Parcel and store jobs share the courier
 * hint.
 */
internal fun liveCustomerSearchingDetailRes(
    type: ClientJobType,
    kind: ClientJobKind = ClientJobKind.Unknown,
): StringResource =
    when (voiceOf(type, kind)) {
        ClientJobVoice.Taxi -> UiRes.string.live_detail_searching_taxi
        ClientJobVoice.ParcelSender, ClientJobVoice.StoreCustomer -> UiRes.string.live_detail_searching_courier
        ClientJobVoice.Unknown -> UiRes.string.live_detail_searching_executor
    }

/**
 * Both addresses are trimmed. Both present gives "A → B"; only one present gives that one alone;
 * both blank gives null.
 */
internal fun liveRouteLine(
    pickupAddress: String,
    dropoffAddress: String,
): String? {
    val from = pickupAddress.trim().takeIf { it.isNotEmpty() }
    val to = dropoffAddress.trim().takeIf { it.isNotEmpty() }
    return when {
        from != null && to != null -> "$from → $to"
        from != null -> from
        to != null -> to
        else -> null
    }
}

/**
 * Worker title by order status. Arrived and ArrivedAtDestination share one title, and only
 * Arriving and InProgress vary by order type.
 */
internal fun liveOrderStatusTitleRes(
    type: OrderType,
    status: OrderStatus,
): StringResource =
    when (status) {
        OrderStatus.Accepted -> UiRes.string.live_status_accepted
        OrderStatus.Arriving -> when (type) {
            OrderType.Taxi -> UiRes.string.live_status_to_passenger
            OrderType.Package -> UiRes.string.live_status_to_sender
            OrderType.Delivery -> UiRes.string.live_status_to_store
            OrderType.Unspecified -> UiRes.string.live_status_to_pickup
        }
        OrderStatus.Arrived -> UiRes.string.live_status_here
        OrderStatus.ArrivedAtDestination -> UiRes.string.live_status_here
        OrderStatus.InProgress -> when (type) {
            OrderType.Taxi -> UiRes.string.live_status_en_route
            OrderType.Package -> UiRes.string.live_status_to_recipient
            OrderType.Delivery -> UiRes.string.live_status_order_with_you
            OrderType.Unspecified -> UiRes.string.live_status_en_route
        }
        OrderStatus.AwaitingRecipient -> UiRes.string.live_status_waiting
        OrderStatus.Completed -> UiRes.string.live_status_done_order
        OrderStatus.Canceled -> UiRes.string.live_status_canceled
        OrderStatus.Unspecified -> UiRes.string.active_order_title
    }

/**
 * Worker instruction exists only for Arrived (except an unspecified type), taxi InProgress and
 * AwaitingRecipient; every other pair gives null.
 */
internal fun liveOrderInstructionRes(
    type: OrderType,
    status: OrderStatus,
): StringResource? =
    when (status) {
        OrderStatus.Arrived -> when (type) {
            OrderType.Taxi -> UiRes.string.live_detail_wait_passenger
            OrderType.Package -> UiRes.string.live_detail_take_package
            OrderType.Delivery -> UiRes.string.live_detail_take_order
            OrderType.Unspecified -> null
        }
        OrderStatus.InProgress -> when (type) {
            OrderType.Taxi -> UiRes.string.live_detail_passenger_aboard
            OrderType.Package, OrderType.Delivery, OrderType.Unspecified -> null
        }
        OrderStatus.AwaitingRecipient -> UiRes.string.live_detail_wait_recipient
        else -> null
    }

/**
 * Each part is trimmed, null or blank parts are dropped, and the rest are joined with " · ". For
 * example, ("a", null, " b ") gives "a · b", and all-empty input gives "".
 */
private fun joinLiveParts(vararg parts: String?): String =
    parts
        .mapNotNull { it?.trim()?.takeIf { part -> part.isNotEmpty() } }
        .joinToString(" · ")

/**
 * Fuller active-order title by status and type. Any status not listed, such as Completed, Canceled
 * or Unspecified, falls back to the generic title.
 */
internal fun activeOrderStatusTitleRes(
    type: OrderType,
    status: OrderStatus,
): StringResource =
    when (status) {
        OrderStatus.Accepted -> UiRes.string.active_order_accepted
        OrderStatus.Arriving -> when (type) {
            OrderType.Taxi -> UiRes.string.active_order_going_pickup_taxi
            OrderType.Package -> UiRes.string.active_order_going_pickup_package
            OrderType.Delivery -> UiRes.string.active_order_going_pickup_delivery
            OrderType.Unspecified -> UiRes.string.active_order_going_pickup_unknown
        }
        OrderStatus.Arrived -> when (type) {
            OrderType.Taxi -> UiRes.string.active_order_at_pickup_taxi
            OrderType.Package -> UiRes.string.active_order_at_pickup_package
            OrderType.Delivery -> UiRes.string.active_order_at_pickup_delivery
            OrderType.Unspecified -> UiRes.string.active_order_at_pickup_unknown
        }
        OrderStatus.ArrivedAtDestination -> UiRes.string.active_order_arrived_destination
        OrderStatus.InProgress -> when (type) {
            OrderType.Taxi -> UiRes.string.active_order_in_progress_taxi
            OrderType.Package -> UiRes.string.active_order_in_progress_package
            OrderType.Delivery -> UiRes.string.active_order_in_progress_delivery
            OrderType.Unspecified -> UiRes.string.active_order_in_progress_unknown
        }
        OrderStatus.AwaitingRecipient -> UiRes.string.active_order_awaiting_recipient
        else -> UiRes.string.active_order_title
    }

/**
 * True from Requested through Arrived, false from InProgress onward. The when has no else, so a
 * new ClientJobStatus value stops compilation until it is added here.
 */
private fun isBeforePickup(status: ClientJobStatus): Boolean =
    when (status) {
        ClientJobStatus.Requested,
        ClientJobStatus.Offered,
        ClientJobStatus.Accepted,
        ClientJobStatus.Arriving,
        ClientJobStatus.Arrived,
        -> true
        ClientJobStatus.InProgress,
        ClientJobStatus.ArrivedAtDestination,
        ClientJobStatus.AwaitingRecipient,
        ClientJobStatus.Completed,
        ClientJobStatus.Canceled,
        -> false
    }
