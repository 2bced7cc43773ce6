/*
 * Turns stored client inbox items into inbox UI rows. It picks a headline string for each inbox
 * kind and derives the order type from the job type and kind through voiceOf. When a job id is
 * present, it attaches an action that opens that job. The remaining fields are copied unchanged,
 * so the price is the label already formatted when the item was recorded.
 */
package ru.meltara.yol.profile

import com.meltara.ui.UiRes
import com.meltara.ui.order.OrderTypeUi
import com.meltara.ui.yol_inbox_canceled_title
import com.meltara.ui.yol_inbox_completed_title
import com.meltara.ui.yol_inbox_driver_accepted_title
import com.meltara.ui.yol_inbox_driver_arriving_title
import com.meltara.ui.yol_inbox_searching_again_title
import com.meltara.ui.yol_inbox_trip_started_title
import ru.meltara.domain.model.ClientInboxItem
import ru.meltara.domain.model.ClientInboxKind
import ru.meltara.domain.model.ClientJobKind
import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.model.ClientJobVoice
import ru.meltara.domain.model.voiceOf
import ru.meltara.feature.inbox.InboxItemUi
import ru.meltara.feature.inbox.InboxOpenAction

internal fun ClientInboxItem.toUi(): InboxItemUi {
    return InboxItemUi(
        id = id,
        jobId = jobId,
        orderType = orderType.toOrderTypeUi(jobKind),
        pickup = pickup,
        destination = destination,
        price = price,
        // Headline resource per inbox moment.
        statusTitle = when (kind) {
            // This when has no else branch and is used as a value, so a new ClientInboxKind fails
            // to compile until it gets a headline here.
            ClientInboxKind.DriverAccepted -> UiRes.string.yol_inbox_driver_accepted_title
            ClientInboxKind.DriverArriving -> UiRes.string.yol_inbox_driver_arriving_title
            ClientInboxKind.TripStarted -> UiRes.string.yol_inbox_trip_started_title
            ClientInboxKind.SearchingAgain -> UiRes.string.yol_inbox_searching_again_title
            ClientInboxKind.OrderCompleted -> UiRes.string.yol_inbox_completed_title
            ClientInboxKind.OrderCanceled -> UiRes.string.yol_inbox_canceled_title
        },
        createdAtEpochMs = createdAtEpochMs,
        read = read,
        // Rows tied to a job open that job; others have no action.
        openAction = jobId?.let { InboxOpenAction.OpenJob(it) },
    )
}

/** Maps the job type and kind, via the client's voice, to the UI order type. */
private fun ClientJobType.toOrderTypeUi(kind: ClientJobKind): OrderTypeUi =
    when (voiceOf(this, kind)) {
        // The voice decides the order type, so a Unknown voice gives an Unknown order type. This
        // when is also exhaustive, so a new voice must be mapped here.
        ClientJobVoice.Taxi -> OrderTypeUi.Taxi
        ClientJobVoice.ParcelSender -> OrderTypeUi.Package
        ClientJobVoice.StoreCustomer -> OrderTypeUi.Delivery
        ClientJobVoice.Unknown -> OrderTypeUi.Unknown
    }
