package ru.meltara.domain.push

/**
 * Tap type that opens the active order screen.
 */
const val LIVE_PRESENCE_TAP_TYPE = "live_presence"

/**
 * An empty id can never be acknowledged, because ack returns early on it.
 */
data class PendingPushTarget(
    val jobId: String,
    val type: String? = null,
    val id: String = "",
    val eventId: String? = null,
)

/**
 * Maps a push `type` to the worker screen it opens; unknown or missing types open the available list.
 */
fun resolveWorkerPushScreen(type: String?): WorkerPushScreen {
    /**
     * Matching ignores surrounding spaces and letter case, so " Trip_Started " opens the active
     * order.
     */
    return when (type?.trim()?.lowercase()) {
        "assignment_cleared" -> WorkerPushScreen.AvailableList
        "trip_started",
        "driver_arriving",
        "driver_arrived",
        "driver_accepted",
        "arrived_at_destination",
        LIVE_PRESENCE_TAP_TYPE -> WorkerPushScreen.ActiveOrder
        "order_canceled",
        "order_completed" -> WorkerPushScreen.HistoryOrder
        "new_available_order" -> WorkerPushScreen.OfferDetails
        "offer_recalled" -> WorkerPushScreen.AvailableList
        else -> WorkerPushScreen.AvailableList
    }
}
