/*
 * Turns domain client-job models into values the UI shows: a status-driven presentation with
 * headline and subtitle string resources, type labels, cancel-reason options, fare strings and
 * package details. Most mappings first resolve a ClientJobVoice from job type and kind through
 * voiceOf, then pick one resource per voice, so the same status reads differently for taxi,
 * parcel-sender and store-customer jobs. toPresentation also needs the caller's current time in
 * epoch milliseconds to choose between ETA minutes, an "arrives soon" line or the scheduled
 * dispatch text. Cancel reason codes round-trip to string ids through their enum constant names.
 */
package com.meltara.ui.job

import com.meltara.ui.UiRes
import com.meltara.ui.active_order_arrived
import com.meltara.ui.cancel.CancelReasonLabels
import com.meltara.ui.live_detail_pick_up_package
import com.meltara.ui.live_detail_recipient_waiting
import com.meltara.ui.live_status_waiting
import com.meltara.ui.order.ClientJobPresentation
import com.meltara.ui.order.ClientJobStatusCopy
import com.meltara.ui.order.OrderTypeUi
import com.meltara.ui.order.PackageDetailsUi
import com.meltara.ui.order.formatFareMinor
import com.meltara.ui.order.formatFareMinorOrEmpty
import com.meltara.ui.order.formatJobDispatchAt
import com.meltara.ui.order.pickupEtaRemainingMinutes
import com.meltara.ui.order_type_delivery
import com.meltara.ui.order_type_package
import com.meltara.ui.order_type_taxi
import com.meltara.ui.order_type_unknown
import com.meltara.ui.yol_order_courier_arrived_store
import com.meltara.ui.yol_order_courier_arriving_store
import com.meltara.ui.yol_order_courier_at_customer
import com.meltara.ui.yol_order_courier_to_customer
import com.meltara.ui.yol_order_package_size_l
import com.meltara.ui.yol_order_package_size_m
import com.meltara.ui.yol_order_package_size_s
import com.meltara.ui.yol_status_accepted
import com.meltara.ui.yol_status_arrived
import com.meltara.ui.yol_status_arriving
import com.meltara.ui.yol_status_in_progress
import com.meltara.ui.yol_timeline_package_at_recipient

import org.jetbrains.compose.resources.StringResource

import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.CancelReasonSets
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobKind
import ru.meltara.domain.model.ClientJobStatus
import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.model.ClientJobVoice
import ru.meltara.domain.model.CustomerCancelReasonSet
import ru.meltara.domain.model.Money
import ru.meltara.domain.model.PackageDetails
import ru.meltara.domain.model.PackageSize
import ru.meltara.domain.model.voiceOf

/**
 * Completed and Canceled are also the only statuses for which toPresentation sets no canCancel or
 * canRejectDriver flag.
 */
fun ClientJobStatus.isTerminal(): Boolean = this == ClientJobStatus.Completed || this == ClientJobStatus.Canceled

/**
 * A worker counts as assigned only when workerId holds a non-whitespace character, so an empty or
 * blank id picks the unassigned reason set.
 */
fun ClientJob.cancelReasonSet(): CustomerCancelReasonSet =
    CancelReasonSets.customerCancelReasons(status, workerAssigned = workerId.isNotBlank())

/**
 * The receiver is not read: every job gets the RejectDriver set, whatever its status.
 */
fun ClientJob.rejectReasonSet(): CustomerCancelReasonSet = CustomerCancelReasonSet.RejectDriver

fun ClientJob.toPresentation(nowEpochMs: Long): ClientJobPresentation {
    val etaRemaining = pickupEtaRemainingMinutes(pickupEtaEpochMs, nowEpochMs)
    // True only when an ETA is set (positive) and either minutes remain or the ETA moment has
    // already passed. With pickupEtaEpochMs = 0 it is false however the other parts turn out, and
    // an ETA in the past with etaRemaining null still counts as valid.
    val hasValidEtaWindow =
        pickupEtaEpochMs > 0 && (etaRemaining != null || pickupEtaEpochMs <= nowEpochMs)
    // A blank formatter result becomes null, so the later subtitleText arguments carry null rather
    // than an empty string.
    val scheduledSub =
        formatJobDispatchAt(scheduledAtEpochMs, nowEpochMs = nowEpochMs)
            .takeIf { it.isNotBlank() }
    val voice = voiceOf(type, kind)
    return when (status) {
        // Both pre-assignment statuses share one headline, and the only subtitle is the scheduled
        // dispatch text.
        ClientJobStatus.Requested,
        ClientJobStatus.Offered,
        -> ClientJobPresentation(
            headlineRes = ClientJobStatusCopy.requested,
            subtitleText = scheduledSub,
            canCancel = true,
        )
        ClientJobStatus.Accepted -> ClientJobPresentation(
            headlineRes = when (voice) {
                ClientJobVoice.Taxi -> ClientJobStatusCopy.driverAssigned
                ClientJobVoice.ParcelSender, ClientJobVoice.StoreCustomer ->
                    ClientJobStatusCopy.courierAssigned
                ClientJobVoice.Unknown -> UiRes.string.yol_status_accepted
            },
            subtitleRes = when {
                // Checked in order: known minutes win, then a valid ETA window gives the "soon"
                // copy. The scheduled text below is only passed when both ETA branches are out, so
                // it never sits beside an ETA subtitle.
                etaRemaining != null -> ClientJobStatusCopy.driverArrivesInAbout
                hasValidEtaWindow -> when (voice) {
                    ClientJobVoice.Taxi -> ClientJobStatusCopy.driverArrivesSoon
                    ClientJobVoice.ParcelSender, ClientJobVoice.StoreCustomer ->
                        ClientJobStatusCopy.courierArrivesSoon
                    // With an ETA window but no minutes, an Unknown voice shows no subtitle at
                    // all, because the scheduled text is suppressed as well.
                    ClientJobVoice.Unknown -> null
                }
                else -> null
            },
            subtitleText = scheduledSub.takeIf { etaRemaining == null && !hasValidEtaWindow },
            subtitleMinutes = etaRemaining,
            canRejectDriver = CancelReasonSets.canRejectDriver(status, workerId),
            canCancel = true,
        )
        ClientJobStatus.Arriving -> ClientJobPresentation(
            headlineRes = when (voice) {
                ClientJobVoice.Taxi -> ClientJobStatusCopy.driverArrivingTaxi
                ClientJobVoice.ParcelSender -> ClientJobStatusCopy.driverArrivingPackage
                ClientJobVoice.StoreCustomer -> UiRes.string.yol_order_courier_arriving_store
                ClientJobVoice.Unknown -> UiRes.string.yol_status_arriving
            },
            subtitleRes = when {
                // Unlike Accepted, there is no check against now here: any positive pickup ETA
                // without minutes gives "arrives soon", and the scheduled text appears only when
                // no ETA is set.
                etaRemaining != null -> ClientJobStatusCopy.driverArrivesIn
                pickupEtaEpochMs > 0 -> ClientJobStatusCopy.driverArrivesSoon
                else -> null
            },
            subtitleText = scheduledSub.takeIf { etaRemaining == null && pickupEtaEpochMs <= 0 },
            subtitleMinutes = etaRemaining,
            canRejectDriver = CancelReasonSets.canRejectDriver(status, workerId),
            canCancel = true,
        )
        // Arrived and the statuses after it carry no subtitle minutes or reject-driver flag, only
        // a voice-specific headline.
        ClientJobStatus.Arrived -> ClientJobPresentation(
            headlineRes = when (voice) {
                ClientJobVoice.Taxi -> ClientJobStatusCopy.driverArrivedTaxi
                ClientJobVoice.ParcelSender -> ClientJobStatusCopy.driverArrivedPackage
                ClientJobVoice.StoreCustomer -> UiRes.string.yol_order_courier_arrived_store
                ClientJobVoice.Unknown -> UiRes.string.yol_status_arrived
            },
            canCancel = true,
        )
        ClientJobStatus.InProgress -> ClientJobPresentation(
            headlineRes = when (voice) {
                ClientJobVoice.Taxi -> ClientJobStatusCopy.inProgressTaxi
                ClientJobVoice.ParcelSender -> ClientJobStatusCopy.inProgressPackage
                ClientJobVoice.StoreCustomer -> UiRes.string.yol_order_courier_to_customer
                ClientJobVoice.Unknown -> UiRes.string.yol_status_in_progress
            },
            canCancel = true,
        )
        ClientJobStatus.ArrivedAtDestination -> ClientJobPresentation(
            headlineRes = when (voice) {
                ClientJobVoice.Taxi -> ClientJobStatusCopy.arrivedAtDestination
                ClientJobVoice.ParcelSender -> UiRes.string.yol_timeline_package_at_recipient
                ClientJobVoice.StoreCustomer -> UiRes.string.yol_order_courier_at_customer
                ClientJobVoice.Unknown -> UiRes.string.active_order_arrived
            },
            canCancel = true,
        )
        // The headline is the same for every voice. Only the subtitle varies, and Taxi and Unknown
        // share the generic waiting line.
        ClientJobStatus.AwaitingRecipient -> ClientJobPresentation(
            headlineRes = ClientJobStatusCopy.courierAtRecipient,
            subtitleRes = when (voice) {
                ClientJobVoice.Taxi, ClientJobVoice.Unknown -> UiRes.string.live_status_waiting
                ClientJobVoice.ParcelSender -> UiRes.string.live_detail_recipient_waiting
                ClientJobVoice.StoreCustomer -> UiRes.string.live_detail_pick_up_package
            },
            canCancel = true,
        )
        // Only Taxi gets trip wording. Every other voice, Unknown included, falls to the delivery
        // headline.
        ClientJobStatus.Completed -> ClientJobPresentation(
            headlineRes = when (voice) {
                ClientJobVoice.Taxi -> ClientJobStatusCopy.tripCompleted
                else -> ClientJobStatusCopy.deliveryCompleted
            },
        )
        ClientJobStatus.Canceled -> ClientJobPresentation(
            headlineRes = ClientJobStatusCopy.canceled,
        )
    }
}

/**
 * Maps voice to resource one-for-one, in step with toOrderTypeUi below, so a label and its
 * OrderTypeUi agree for the same type and kind. Kind defaults to Unknown when the caller has none.
 */
fun ClientJobType.typeLabelRes(kind: ClientJobKind = ClientJobKind.Unknown): StringResource =
    when (voiceOf(this, kind)) {
        ClientJobVoice.Taxi -> UiRes.string.order_type_taxi
        ClientJobVoice.ParcelSender -> UiRes.string.order_type_package
        ClientJobVoice.StoreCustomer -> UiRes.string.order_type_delivery
        ClientJobVoice.Unknown -> UiRes.string.order_type_unknown
    }

fun ClientJobType.toOrderTypeUi(kind: ClientJobKind = ClientJobKind.Unknown): OrderTypeUi =
    when (voiceOf(this, kind)) {
        ClientJobVoice.Taxi -> OrderTypeUi.Taxi
        ClientJobVoice.ParcelSender -> OrderTypeUi.Package
        ClientJobVoice.StoreCustomer -> OrderTypeUi.Delivery
        ClientJobVoice.Unknown -> OrderTypeUi.Unknown
    }

/**
 * The label is looked up by enum constant name, the same string toReasonId returns.
 */
fun CancelReasonCode.toLabelRes(): StringResource = CancelReasonLabels.labelFor(name)

fun CancelReasonCode.toReasonId(): String = name

/**
 * Inverse of toReasonId: a linear, case-sensitive match on constant names. An unknown or empty id
 * returns null.
 */
fun reasonIdToCode(id: String): CancelReasonCode? =
    CancelReasonCode.entries.find { it.name == id }

fun reasonOptionsFor(set: CustomerCancelReasonSet): List<CancelReasonCode> =
    CancelReasonSets.codesFor(set)

/**
 * A null Money hands a null minor amount to formatFareMinor together with the fallback string.
 */
fun Money?.formatFare(fallback: String): String =
    formatFareMinor(this?.amountMinor, fallback)

fun Money?.formatFareOrEmpty(): String = formatFareMinorOrEmpty(this?.amountMinor)

fun PackageSize.sizeLabelRes(): StringResource =
    when (this) {
        PackageSize.S -> UiRes.string.yol_order_package_size_s
        PackageSize.M -> UiRes.string.yol_order_package_size_m
        PackageSize.L -> UiRes.string.yol_order_package_size_l
        // Unspecified reuses the medium label, so a job without a size reads as M.
        PackageSize.Unspecified -> UiRes.string.yol_order_package_size_m
    }

/**
 * sizeLabel is an already resolved string, so the caller resolves sizeLabelRes before calling.
 */
fun PackageDetails.toPackageDetailsUi(sizeLabel: String): PackageDetailsUi =
    PackageDetailsUi(
        description = description,
        sizeLabel = sizeLabel,
        comment = comment,
        receiverName = receiverName,
        receiverPhone = receiverPhone,
    )

/**
 * Copies only description, size and comment. Receiver name and phone are not passed, so they keep
 * whatever PackageDetailsUi gives by default.
 */
fun PackageDetails.toPackageCargoUi(sizeLabel: String): PackageDetailsUi =
    PackageDetailsUi(
        description = description,
        sizeLabel = sizeLabel,
        comment = comment,
    )
