package ru.meltara.yol.profile

import ru.meltara.domain.model.ClientInboxKind
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobStatus
import ru.meltara.domain.model.Money

/**
 * Maps a job's *current* snapshot to an inbox moment, or null when the
 * snapshot carries none worth alerting.
 */
internal fun kindFor(job: ClientJob): ClientInboxKind? = when (job.status) {
    ClientJobStatus.Accepted -> ClientInboxKind.DriverAccepted
    // Both arrival statuses produce the same moment.
    ClientJobStatus.Arriving, ClientJobStatus.Arrived -> ClientInboxKind.DriverArriving
    // Statuses after pickup, including waiting at the destination, all count as the trip being
    // under way.
    ClientJobStatus.InProgress,
    ClientJobStatus.ArrivedAtDestination,
    ClientJobStatus.AwaitingRecipient -> ClientInboxKind.TripStarted
    ClientJobStatus.Completed -> ClientInboxKind.OrderCompleted
    ClientJobStatus.Canceled -> ClientInboxKind.OrderCanceled
    // A job updated after creation while still searching is a repeated search.
    ClientJobStatus.Requested,
    ClientJobStatus.Offered -> if (job.updatedAtEpochMs > job.createdAtEpochMs) {
        ClientInboxKind.SearchingAgain
    } else {
        // A search that has not been updated since creation records nothing.
        null
    }
}

/** Timestamp of the inbox event, falling back when the preferred one is unset. */
internal fun eventEpochMs(job: ClientJob, kind: ClientInboxKind): Long = when (kind) {
    // canceledAt, with updatedAt as the fallback.
    ClientInboxKind.OrderCanceled ->
        job.canceledAtEpochMs.takeIf { it > 0L } ?: job.updatedAtEpochMs
    else -> job.updatedAtEpochMs.takeIf { it > 0L } ?: job.createdAtEpochMs
}

/** Fare → label ("150 ₽"), empty when there is no fare. */
internal fun formatPrice(fare: Money?): String {
    if (fare == null) return ""
    // Example: 15005 minor units gives "150.05 ₽", and 15000 gives "150 ₽".
    val major = fare.amountMinor / 100
    val kopecks = (fare.amountMinor % 100).toInt()
    // Whole amounts drop the ".00" part.
    return if (kopecks == 0) {
        "$major ₽"
    } else {
        "$major.${kopecks.toString().padStart(2, '0')} ₽"
    }
}
