/*
 * Converts inbox items to and from their stored form, keeping enum fields as their names and
 * reading them back leniently.
 */
package ru.meltara.data.repository

import ru.meltara.domain.model.OrderType
import ru.meltara.domain.model.WorkerInboxItem
import ru.meltara.domain.model.WorkerInboxKind

internal fun WorkerInboxItem.toStored() = StoredInboxItem(
    id = id,
    kind = kind.name,
    jobId = jobId,
    pickup = pickup,
    destination = destination,
    price = price,
    orderType = orderType.name,
    createdAtEpochMs = createdAtEpochMs,
    read = read,
)

internal fun StoredInboxItem.toDomain(): WorkerInboxItem {
    // Blank pickup/destination fall back to the "pickup → destination" subtitle.
    val parts = subtitle.split(" → ", limit = 2).map { it.trim() }
    // For example, a blank pickup with subtitle "A → B" becomes "A". A subtitle without the arrow
    // fills only pickup and leaves destination empty.
    val pickup = this.pickup.ifBlank { parts.getOrNull(0).orEmpty() }
    val destination = this.destination.ifBlank { parts.getOrNull(1).orEmpty() }
    // Unknown kind names become NewOffer and unknown order types become Unspecified, so a bad
    // stored value never throws.
    return WorkerInboxItem(
        id = id,
        kind = runCatching { WorkerInboxKind.valueOf(kind) }.getOrDefault(WorkerInboxKind.NewOffer),
        jobId = jobId,
        pickup = pickup,
        destination = destination,
        price = price,
        orderType = runCatching { OrderType.valueOf(orderType) }.getOrDefault(OrderType.Unspecified),
        createdAtEpochMs = createdAtEpochMs,
        read = read,
    )
}
