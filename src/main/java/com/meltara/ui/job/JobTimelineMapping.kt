/*
 * Turns order types, job statuses and recorded job events into lists of TimelineStepUi for
 * display, choosing each string resource by the voice that voiceOf derives from a ClientJobType
 * and a ClientJobKind. There are two ways to build a timeline. progressTimelineSteps lays out a
 * fixed ladder of steps for the voice and marks them from a single current status.
 * jobTimelineSteps instead turns an event history into one step per event: the title comes from
 * timelineTitle, with canceledOrderTitle and timelineLabel behind it, and the subtitle from
 * timelineSubtitle. Every voice-dependent choice funnels through pickVoice, and the public
 * builders are @Composable because they resolve text with stringResource.
 */
package com.meltara.ui.job

import androidx.compose.runtime.Composable
import com.meltara.ui.*
import com.meltara.ui.order.JobTimelineAudience
import com.meltara.ui.order.TimelineStepState
import com.meltara.ui.order.TimelineStepUi
import com.meltara.ui.order.cancelReasonDisplayText
import com.meltara.ui.order.formatJobDateTime
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import ru.meltara.domain.model.ClientJobKind
import ru.meltara.domain.model.ClientJobStatus
import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.model.ClientJobVoice
import ru.meltara.domain.model.JobCancelActor
import ru.meltara.domain.model.JobCancelDetails
import ru.meltara.domain.model.JobTimelineEvent
import ru.meltara.domain.model.JobTimelineKind
import ru.meltara.domain.model.OrderType
import ru.meltara.domain.model.voiceOf
import ru.meltara.domain.model.withInferredTimelineKinds

/**
 * Package and Delivery both collapse into ClientJobType.Package, so the type alone cannot tell a
 * person-to-person parcel from a marketplace delivery.
 */
fun OrderType.toClientJobType(): ClientJobType = when (this) {
    OrderType.Taxi -> ClientJobType.Taxi
    OrderType.Package, OrderType.Delivery -> ClientJobType.Package
    OrderType.Unspecified -> ClientJobType.Unknown
}

/**
 * Unlike toClientJobType, this keeps Package (CourierP2p) and Delivery (CourierMarketplace) apart.
 * Callers pass both results to the builders so that voiceOf can tell the parcel voice from the
 * store voice.
 */
fun OrderType.toClientJobKind(): ClientJobKind = when (this) {
    OrderType.Taxi -> ClientJobKind.Taxi
    OrderType.Package -> ClientJobKind.CourierP2p
    OrderType.Delivery -> ClientJobKind.CourierMarketplace
    OrderType.Unspecified -> ClientJobKind.Unknown
}

/**
 * Builds the fixed progress ladder for a single status. Every label for the voice is shown, and
 * the step that matches the status is marked Current, with earlier steps Done and later steps
 * Upcoming. Must be called from composition because of stringResource.
 */
@Composable
fun progressTimelineSteps(
    type: ClientJobType,
    status: ClientJobStatus,
    kind: ClientJobKind = ClientJobKind.Unknown,
): List<TimelineStepUi> {
    // The same voice selects both the label list and the index table below, so these two must stay
    // aligned.
    val voice = voiceOf(type, kind)
    // A canceled job replaces the whole ladder with one Current step. Every voice except Taxi gets
    // the package-canceled label.
    if (status == ClientJobStatus.Canceled) {
        val label = if (voice == ClientJobVoice.Taxi) {
            UiRes.string.yol_timeline_taxi_canceled
        } else {
            UiRes.string.yol_timeline_package_canceled
        }
        return listOf(TimelineStepUi(stringResource(label), TimelineStepState.Current))
    }

    // Taxi has 8 labels (indices 0 to 7), while every other voice has 9 (0 to 8). The index tables
    // below depend on these lengths: Completed maps to 7 for Taxi and 8 otherwise, so it lands on
    // the last label.
    val labels = when (voice) {
        ClientJobVoice.Taxi -> listOf(
            UiRes.string.yol_timeline_taxi_created,
            UiRes.string.yol_timeline_taxi_searching,
            UiRes.string.yol_timeline_taxi_assigned,
            UiRes.string.yol_timeline_taxi_arriving,
            UiRes.string.yol_timeline_taxi_arrived,
            UiRes.string.yol_timeline_taxi_started,
            UiRes.string.yol_timeline_taxi_at_destination,
            UiRes.string.yol_timeline_taxi_completed,
        )
        ClientJobVoice.ParcelSender -> listOf(
            UiRes.string.yol_timeline_package_created,
            UiRes.string.yol_timeline_package_searching,
            UiRes.string.yol_timeline_package_assigned,
            UiRes.string.yol_timeline_package_arriving,
            UiRes.string.yol_timeline_package_arrived,
            UiRes.string.yol_timeline_package_picked_up,
            UiRes.string.yol_timeline_package_at_recipient,
            UiRes.string.yol_timeline_package_awaiting_recipient,
            UiRes.string.yol_timeline_package_delivered,
        )
        ClientJobVoice.StoreCustomer -> listOf(
            UiRes.string.yol_timeline_package_created,
            UiRes.string.yol_timeline_package_searching,
            UiRes.string.yol_timeline_package_assigned,
            UiRes.string.yol_order_courier_arriving_store,
            UiRes.string.yol_order_courier_arrived_store,
            UiRes.string.yol_order_courier_to_customer,
            UiRes.string.yol_order_courier_at_customer,
            UiRes.string.live_detail_pick_up_package,
            UiRes.string.yol_order_delivery_completed,
        )
        ClientJobVoice.Unknown -> listOf(
            UiRes.string.yol_timeline_package_created,
            UiRes.string.yol_status_requested,
            UiRes.string.yol_status_accepted,
            UiRes.string.yol_status_arriving,
            UiRes.string.yol_status_arrived,
            UiRes.string.yol_status_in_progress,
            UiRes.string.active_order_arrived,
            UiRes.string.live_status_waiting,
            UiRes.string.yol_order_delivery_completed,
        )
    }

    // Statuses not listed fall to index 0, the created step. For Taxi this includes
    // AwaitingRecipient, because the taxi ladder has no awaiting step.
    val currentIndex = when (voice) {
        ClientJobVoice.Taxi -> when (status) {
            ClientJobStatus.Requested, ClientJobStatus.Offered -> 1
            ClientJobStatus.Accepted -> 2
            ClientJobStatus.Arriving -> 3
            ClientJobStatus.Arrived -> 4
            ClientJobStatus.InProgress -> 5
            ClientJobStatus.ArrivedAtDestination -> 6
            ClientJobStatus.Completed -> 7
            else -> 0
        }
        // The three non-taxi voices share one table because their lists have the same length.
        // AwaitingRecipient takes index 7 and pushes Completed to 8.
        ClientJobVoice.ParcelSender,
        ClientJobVoice.StoreCustomer,
        ClientJobVoice.Unknown,
        -> when (status) {
            ClientJobStatus.Requested, ClientJobStatus.Offered -> 1
            ClientJobStatus.Accepted -> 2
            ClientJobStatus.Arriving -> 3
            ClientJobStatus.Arrived -> 4
            ClientJobStatus.InProgress -> 5
            ClientJobStatus.ArrivedAtDestination -> 6
            ClientJobStatus.AwaitingRecipient -> 7
            ClientJobStatus.Completed -> 8
            else -> 0
        }
    }

    // For a Completed status the current index is already the last label, so this flag turns that
    // last step into Done instead of Current. For example, Taxi Completed gives currentIndex 7 and
    // all 8 steps are Done. Taxi Arrived gives index 4, so steps 0 to 3 are Done, step 4 is
    // Current and steps 5 to 7 are Upcoming.
    val completed = status == ClientJobStatus.Completed
    return labels.mapIndexed { index, labelRes ->
        val state = when {
            // The completed check must come before the equality check; otherwise the final step of
            // a finished job would show as Current.
            completed && index <= currentIndex -> TimelineStepState.Done
            index < currentIndex -> TimelineStepState.Done
            index == currentIndex -> TimelineStepState.Current
            else -> TimelineStepState.Upcoming
        }
        TimelineStepUi(stringResource(labelRes), state)
    }
}

/**
 * Builds one step per recorded event rather than a fixed ladder. An empty history returns an empty
 * list and never reaches the sorting or the resource lookups.
 */
@Composable
fun jobTimelineSteps(
    events: List<JobTimelineEvent>,
    type: ClientJobType,
    audience: JobTimelineAudience = JobTimelineAudience.Customer,
    cancelDetails: JobCancelDetails? = null,
    kind: ClientJobKind = ClientJobKind.Unknown,
): List<TimelineStepUi> {
    if (events.isEmpty()) return emptyList()
    // Events are sorted ascending by createdAtEpochMs before withInferredTimelineKinds runs, so
    // kind inference sees chronological order. sortedBy is stable, so events with equal timestamps
    // keep their input order.
    val ordered = events
        .sortedBy { it.createdAtEpochMs }
        .withInferredTimelineKinds()
    // Only the newest event (the last after sorting) is Current, and every earlier one is Done. A
    // single-event history therefore yields one Current step.
    return ordered.mapIndexed { index, event ->
        val isLast = index == ordered.lastIndex
        val state = if (isLast) TimelineStepState.Current else TimelineStepState.Done
        // The job-level cancel details reach only events that count as cancellations. Every other
        // event gets null, so its title and subtitle cannot pick up the cancel actor or reason.
        val eventCancelDetails = cancelDetails.takeIf { event.isOrderCanceled() }
        TimelineStepUi(
            title = stringResource(timelineTitle(event, type, audience, eventCancelDetails, kind)),
            state = state,
            subtitle = timelineSubtitle(event, audience, eventCancelDetails),
        )
    }
}

/**
 * Either a Canceled status or a Canceled kind alone is enough for an event to count as a
 * cancellation.
 */
private fun JobTimelineEvent.isOrderCanceled(): Boolean =
    status == ClientJobStatus.Canceled || kind == JobTimelineKind.Canceled

/**
 * Returns a StringResource, not text; jobTimelineSteps resolves it. The cancellation check comes
 * first, so a canceled event gets a cancel title whatever its kind.
 */
@Composable
private fun timelineTitle(
    event: JobTimelineEvent,
    type: ClientJobType,
    audience: JobTimelineAudience,
    cancelDetails: JobCancelDetails?,
    kind: ClientJobKind,
) = when {
    event.isOrderCanceled() -> canceledOrderTitle(type, audience, cancelDetails?.actor, kind)
    else -> when (event.kind) {
        // Created and StatusChange events carry no kind-specific wording, so their title comes
        // from the event's status through timelineLabel.
        JobTimelineKind.Created -> timelineLabel(event.status, type, audience, kind)
        // For a rejected driver, the customer reads a "you rejected" wording and the driver reads
        // a "client rejected" one. Parcel and store voices share the package resource.
        JobTimelineKind.CustomerRejectedDriver -> when (audience) {
            JobTimelineAudience.Customer -> pickVoice(
                type,
                kind,
                UiRes.string.job_timeline_you_rejected_driver_taxi,
                UiRes.string.job_timeline_you_rejected_driver_package,
                UiRes.string.job_timeline_you_rejected_driver_package,
                UiRes.string.job_timeline_you_rejected_executor,
            )
            JobTimelineAudience.Driver -> pickVoice(
                type,
                kind,
                UiRes.string.job_timeline_client_rejected_driver_taxi,
                UiRes.string.job_timeline_client_rejected_driver_package,
                UiRes.string.job_timeline_client_rejected_driver_package,
                UiRes.string.job_timeline_client_rejected_executor,
            )
        }
        JobTimelineKind.DriverRejectedAssignment -> pickVoice(
            type,
            kind,
            UiRes.string.job_timeline_driver_rejected_assignment_taxi,
            UiRes.string.job_timeline_driver_rejected_assignment_package,
            UiRes.string.job_timeline_driver_rejected_assignment_package,
            UiRes.string.job_timeline_executor_rejected,
        )
        JobTimelineKind.WorkerReassigned -> pickVoice(
            type,
            kind,
            UiRes.string.job_timeline_worker_reassigned_taxi,
            UiRes.string.job_timeline_worker_reassigned_package,
            UiRes.string.job_timeline_worker_reassigned_package,
            UiRes.string.job_timeline_worker_reassigned_executor,
        )
        // These two kinds use one resource regardless of voice and audience.
        JobTimelineKind.SearchReopened -> UiRes.string.job_timeline_search_reopened
        JobTimelineKind.NoShowReported -> UiRes.string.job_timeline_no_show
        JobTimelineKind.Canceled -> canceledOrderTitle(type, audience, cancelDetails?.actor, kind)
        JobTimelineKind.StatusChange -> timelineLabel(event.status, type, audience, kind)
    }
}

/**
 * The cancel actor decides the wording. A null actor, or any actor other than Customer or Driver,
 * falls back to the generic canceled text. Only a driver cancellation seen by the customer varies
 * by voice; the driver audience never calls pickVoice.
 */
@Composable
private fun canceledOrderTitle(
    type: ClientJobType,
    audience: JobTimelineAudience,
    actor: JobCancelActor?,
    kind: ClientJobKind,
) = when (audience) {
    JobTimelineAudience.Customer -> when (actor) {
        JobCancelActor.Customer -> UiRes.string.job_timeline_order_canceled_by_you
        JobCancelActor.Driver -> pickVoice(
            type,
            kind,
            UiRes.string.job_timeline_order_canceled_by_driver_taxi,
            UiRes.string.job_timeline_order_canceled_by_courier,
            UiRes.string.job_timeline_order_canceled_by_courier,
            UiRes.string.job_timeline_order_canceled,
        )
        else -> UiRes.string.job_timeline_order_canceled
    }
    JobTimelineAudience.Driver -> when (actor) {
        JobCancelActor.Customer -> UiRes.string.job_timeline_order_canceled_by_customer
        JobCancelActor.Driver -> UiRes.string.job_timeline_order_canceled_by_you
        else -> UiRes.string.job_timeline_order_canceled
    }
}

/**
 * Joins the formatted time, the cancel or rejection reason and a follow-up note with " · ". It
 * returns null when nothing non-blank remains, so the step then has no subtitle.
 */
@Composable
private fun timelineSubtitle(
    event: JobTimelineEvent,
    audience: JobTimelineAudience,
    cancelDetails: JobCancelDetails?,
): String? {
    // A blank formatted time becomes null, so it is dropped from the join instead of leaving a
    // stray separator.
    val time = formatJobDateTime(event.createdAtEpochMs).takeIf { it.isNotBlank() }
    val reason = when {
        // For a cancellation with details, the event's own reason code wins and the job-level code
        // fills in when the event has none. A blank or missing event note falls back to the
        // details text. Other events use only their own reason fields.
        event.isOrderCanceled() && cancelDetails != null ->
            cancelReasonDisplayText(
                reasonId = (event.reasonCode ?: cancelDetails.reasonCode)?.name,
                reasonText = event.reasonNote.orEmpty().ifBlank { cancelDetails.reasonText },
            )
        else -> cancelReasonDisplayText(
            reasonId = event.reasonCode?.name,
            reasonText = event.reasonNote.orEmpty(),
        )
    }
    // The "searching for another" note appears for CustomerRejectedDriver in both audiences. For
    // DriverRejectedAssignment and SearchReopened it appears only for the customer.
    val followUp = when {
        event.kind == JobTimelineKind.CustomerRejectedDriver ->
            stringResource(UiRes.string.job_timeline_searching_another)
        event.kind == JobTimelineKind.DriverRejectedAssignment &&
            audience == JobTimelineAudience.Customer ->
            stringResource(UiRes.string.job_timeline_searching_another)
        event.kind == JobTimelineKind.SearchReopened &&
            audience == JobTimelineAudience.Customer ->
            stringResource(UiRes.string.job_timeline_searching_another)
        else -> null
    }
    // Null parts are dropped before joining. For example, a time plus a follow-up with no reason
    // gives "time · follow-up". If the joined text is blank, the result is null.
    return listOfNotNull(time, reason, followUp)
        .joinToString(" · ")
        .takeIf { it.isNotBlank() }
}

/**
 * Maps a status to a resource by audience and voice. Requested, Completed, AwaitingRecipient and
 * Canceled ignore the audience, and Offered also ignores the voice.
 */
@Composable
private fun timelineLabel(
    status: ClientJobStatus,
    type: ClientJobType,
    audience: JobTimelineAudience = JobTimelineAudience.Customer,
    kind: ClientJobKind = ClientJobKind.Unknown,
) = when (status) {
    ClientJobStatus.Requested -> pickVoice(
        type,
        kind,
        UiRes.string.yol_timeline_taxi_created,
        UiRes.string.yol_timeline_package_created,
        UiRes.string.yol_timeline_package_created,
        UiRes.string.yol_timeline_package_created,
    )
    ClientJobStatus.Offered -> UiRes.string.job_timeline_status_offered
    // The driver audience uses the yoldas resources. For Accepted, the parcel, store and unknown
    // voices share one of them.
    ClientJobStatus.Accepted -> when (audience) {
        JobTimelineAudience.Customer -> pickVoice(
            type,
            kind,
            UiRes.string.yol_timeline_taxi_assigned,
            UiRes.string.yol_timeline_package_assigned,
            UiRes.string.yol_timeline_package_assigned,
            UiRes.string.yol_status_accepted,
        )
        JobTimelineAudience.Driver -> pickVoice(
            type,
            kind,
            UiRes.string.yoldas_timeline_taxi_assigned,
            UiRes.string.yoldas_timeline_package_assigned,
            UiRes.string.yoldas_timeline_package_assigned,
            UiRes.string.yoldas_timeline_package_assigned,
        )
    }
    ClientJobStatus.Arriving -> when (audience) {
        JobTimelineAudience.Customer -> pickVoice(
            type,
            kind,
            UiRes.string.yol_timeline_taxi_arriving,
            UiRes.string.yol_timeline_package_arriving,
            UiRes.string.yol_order_courier_arriving_store,
            UiRes.string.yol_status_arriving,
        )
        // Under the driver audience, the unknown voice falls back to active_order resources
        // instead of a yoldas one.
        JobTimelineAudience.Driver -> pickVoice(
            type,
            kind,
            UiRes.string.yoldas_timeline_taxi_arriving,
            UiRes.string.yoldas_timeline_package_arriving,
            UiRes.string.yoldas_timeline_store_arriving,
            UiRes.string.active_order_going_pickup_unknown,
        )
    }
    ClientJobStatus.Arrived -> when (audience) {
        JobTimelineAudience.Customer -> pickVoice(
            type,
            kind,
            UiRes.string.yol_timeline_taxi_arrived,
            UiRes.string.yol_timeline_package_arrived,
            UiRes.string.yol_order_courier_arrived_store,
            UiRes.string.yol_status_arrived,
        )
        JobTimelineAudience.Driver -> pickVoice(
            type,
            kind,
            UiRes.string.yoldas_timeline_taxi_arrived,
            UiRes.string.yoldas_timeline_package_arrived,
            UiRes.string.yoldas_timeline_store_arrived,
            UiRes.string.active_order_at_pickup_unknown,
        )
    }
    ClientJobStatus.InProgress -> when (audience) {
        JobTimelineAudience.Customer -> pickVoice(
            type,
            kind,
            UiRes.string.yol_timeline_taxi_started,
            UiRes.string.yol_timeline_package_picked_up,
            UiRes.string.yol_order_courier_to_customer,
            UiRes.string.yol_status_in_progress,
        )
        JobTimelineAudience.Driver -> pickVoice(
            type,
            kind,
            UiRes.string.yoldas_timeline_taxi_started,
            UiRes.string.yoldas_timeline_package_picked_up,
            UiRes.string.live_status_order_with_you,
            UiRes.string.active_order_in_progress_unknown,
        )
    }
    ClientJobStatus.ArrivedAtDestination -> when (audience) {
        JobTimelineAudience.Customer -> pickVoice(
            type,
            kind,
            UiRes.string.yol_timeline_taxi_at_destination,
            UiRes.string.yol_timeline_package_at_recipient,
            UiRes.string.yol_order_courier_at_customer,
            UiRes.string.active_order_arrived,
        )
        // Under the driver audience, the unknown voice reuses the taxi destination resource.
        JobTimelineAudience.Driver -> pickVoice(
            type,
            kind,
            UiRes.string.yoldas_timeline_taxi_at_destination,
            UiRes.string.yoldas_timeline_package_at_recipient,
            UiRes.string.yoldas_timeline_store_at_customer,
            UiRes.string.yoldas_timeline_taxi_at_destination,
        )
    }
    ClientJobStatus.Completed -> pickVoice(
        type,
        kind,
        UiRes.string.yol_timeline_taxi_completed,
        UiRes.string.yol_timeline_package_delivered,
        UiRes.string.yol_order_delivery_completed,
        UiRes.string.yol_order_delivery_completed,
    )
    // The taxi and parcel voices share the awaiting-recipient resource; only the store and unknown
    // voices differ.
    ClientJobStatus.AwaitingRecipient -> pickVoice(
        type,
        kind,
        UiRes.string.yol_timeline_package_awaiting_recipient,
        UiRes.string.yol_timeline_package_awaiting_recipient,
        UiRes.string.live_detail_pick_up_package,
        UiRes.string.live_status_waiting,
    )
    ClientJobStatus.Canceled -> pickVoice(
        type,
        kind,
        UiRes.string.yol_timeline_taxi_canceled,
        UiRes.string.yol_timeline_package_canceled,
        UiRes.string.yol_timeline_package_canceled,
        UiRes.string.yol_timeline_package_canceled,
    )
}

/**
 * Resolves voiceOf(type, kind) and returns the matching argument. All four parameters are
 * StringResource, so passing them out of the taxi, parcel, store, unknown order still compiles but
 * shows the wrong voice's text.
 */
private fun pickVoice(
    type: ClientJobType,
    kind: ClientJobKind,
    taxi: StringResource,
    parcel: StringResource,
    store: StringResource,
    unknown: StringResource,
) = when (voiceOf(type, kind)) {
    ClientJobVoice.Taxi -> taxi
    ClientJobVoice.ParcelSender -> parcel
    ClientJobVoice.StoreCustomer -> store
    ClientJobVoice.Unknown -> unknown
}
