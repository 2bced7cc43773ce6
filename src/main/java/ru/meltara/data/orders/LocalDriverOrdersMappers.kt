/*
 * Converts driver orders between the domain models (ActiveOrder, DriverOrder) and the database
 * entity rows for the current, upcoming and history tables, plus the Stored* serializable forms.
 * Enum fields are written by name and read back with valueOf. Type and status throw on an
 * unrecognized name, while schedule reminder and package size fall back to a default. The active
 * order's package details go into one JSON column through the shared json instance. Coordinates
 * are split into nullable lat/lng columns and rebuilt only when both halves are present.
 */
package ru.meltara.data.orders

import kotlinx.serialization.json.Json
import ru.meltara.database.entity.DriverCurrentOrderEntity
import ru.meltara.database.entity.DriverHistoryOrderEntity
import ru.meltara.database.entity.DriverUpcomingOrderEntity
import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.model.DriverOrder
import ru.meltara.domain.model.DriverOrderHistoryFilter
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.OrderStatus
import ru.meltara.domain.model.OrderType
import ru.meltara.domain.model.PackageDetails
import ru.meltara.domain.model.PackageSize
import ru.meltara.domain.model.ScheduleReminder

internal val json = Json { ignoreUnknownKeys = true }

/**
 * sortOrder comes from the caller and is not derived from the order. Type and status are stored as
 * enum names, so renaming an OrderType or OrderStatus constant makes valueOf throw when existing
 * rows are read back. tripDistance and tripDuration land in the distance and eta columns.
 */
internal fun ActiveOrder.toEntity(sortOrder: Int) = DriverCurrentOrderEntity(
    id = id,
    sortOrder = sortOrder,
    type = type.name,
    status = status.name,
    pickup = pickup,
    destination = destination,
    distance = tripDistance,
    eta = tripDuration,
    price = price,
    scheduledAtEpochMs = scheduledAtEpochMs,
    pickupEtaEpochMs = pickupEtaEpochMs,
    packageJson = packageDetails?.let { json.encodeToString(StoredPackageDetails.serializer(), it.toStored()) },
    pickupComment = pickupComment,
    dropoffComment = dropoffComment,
    customerPhone = customerPhone,
    customerName = customerName,
    partnerName = partnerName,
    pickupLat = pickupPoint?.latitude,
    pickupLng = pickupPoint?.longitude,
    dropoffLat = dropoffPoint?.latitude,
    dropoffLng = dropoffPoint?.longitude,
)

internal fun DriverOrder.toEntity(sortOrder: Int) = DriverUpcomingOrderEntity(
    id = id,
    sortOrder = sortOrder,
    type = type.name,
    status = status.name,
    pickup = pickup,
    destination = destination,
    distance = tripDistance,
    price = price,
    scheduledAtEpochMs = scheduledAtEpochMs,
    completedAtEpochMs = completedAtEpochMs,
    canceledAtEpochMs = canceledAtEpochMs,
    scheduleReminder = scheduleReminder.name,
)

/**
 * Returns the same strings that OrderStatus.name writes into the status column, for example All
 * gives both "Completed" and "Canceled", so the list can be matched against stored rows directly.
 * The when has no else branch, so a new filter value will not compile until it gets a case here.
 */
internal fun historyStatuses(filter: DriverOrderHistoryFilter): List<String> = when (filter) {
    DriverOrderHistoryFilter.Completed -> listOf("Completed")
    DriverOrderHistoryFilter.Canceled -> listOf("Canceled")
    DriverOrderHistoryFilter.All -> listOf("Completed", "Canceled")
}

/**
 * Unlike upcoming rows, history rows also keep pickup and dropoff coordinates and the route
 * metrics, which toHistoryDomain reads back.
 */
internal fun DriverOrder.toHistoryEntity(sortOrder: Int) = DriverHistoryOrderEntity(
    id = id,
    sortOrder = sortOrder,
    type = type.name,
    status = status.name,
    pickup = pickup,
    destination = destination,
    distance = tripDistance,
    price = price,
    scheduledAtEpochMs = scheduledAtEpochMs,
    completedAtEpochMs = completedAtEpochMs,
    canceledAtEpochMs = canceledAtEpochMs,
    scheduleReminder = scheduleReminder.name,
    pickupLat = pickupPoint?.latitude,
    pickupLng = pickupPoint?.longitude,
    dropoffLat = dropoffPoint?.latitude,
    dropoffLng = dropoffPoint?.longitude,
    tripDistanceMeters = tripDistanceMeters,
    tripDurationSeconds = tripDurationSeconds,
    routeIsApproximate = routeIsApproximate,
)

/**
 * OrderType.valueOf and OrderStatus.valueOf throw IllegalArgumentException on an unknown name and
 * abort the whole mapping. An unknown reminder name becomes None instead.
 */
internal fun DriverHistoryOrderEntity.toHistoryDomain() = DriverOrder(
    id = id,
    type = OrderType.valueOf(type),
    status = OrderStatus.valueOf(status),
    pickup = pickup,
    destination = destination,
    tripDistance = distance,
    price = price,
    scheduledAtEpochMs = scheduledAtEpochMs,
    completedAtEpochMs = completedAtEpochMs,
    canceledAtEpochMs = canceledAtEpochMs,
    scheduleReminder = runCatching { ScheduleReminder.valueOf(scheduleReminder) }
        .getOrDefault(ScheduleReminder.None),
    pickupPoint = latLngOrNull(pickupLat, pickupLng),
    dropoffPoint = latLngOrNull(dropoffLat, dropoffLng),
    tripDistanceMeters = tripDistanceMeters,
    tripDurationSeconds = tripDurationSeconds,
    routeIsApproximate = routeIsApproximate,
)

/**
 * Callers pass only the timestamp that applies, for example completedAtEpochMs = now for a
 * finished trip, and canceledAtEpochMs stays 0L. The reminder is reset to None. Pickup ETA,
 * package, comments and customer or partner data are not carried into the history order.
 */
fun ActiveOrder.toHistoryDriverOrder(
    completedAtEpochMs: Long = 0L,
    canceledAtEpochMs: Long = 0L,
) = DriverOrder(
    id = id,
    type = type,
    status = status,
    pickup = pickup,
    destination = destination,
    tripDistance = tripDistance,
    price = price,
    scheduledAtEpochMs = scheduledAtEpochMs,
    completedAtEpochMs = completedAtEpochMs,
    canceledAtEpochMs = canceledAtEpochMs,
    scheduleReminder = ScheduleReminder.None,
    pickupPoint = pickupPoint,
    dropoffPoint = dropoffPoint,
    tripDistanceMeters = tripDistanceMeters,
    tripDurationSeconds = tripDurationSeconds,
    routeIsApproximate = routeIsApproximate,
)

/**
 * A null packageJson gives null package details. JSON that fails to decode also gives null rather
 * than throwing, so one bad column does not block loading the current order.
 */
internal fun DriverCurrentOrderEntity.toDomain() = ActiveOrder(
    id = id,
    type = OrderType.valueOf(type),
    status = OrderStatus.valueOf(status),
    pickup = pickup,
    destination = destination,
    tripDistance = distance,
    tripDuration = eta,
    price = price,
    scheduledAtEpochMs = scheduledAtEpochMs,
    pickupEtaEpochMs = pickupEtaEpochMs,
    packageDetails = packageJson
        ?.let { runCatching { json.decodeFromString(StoredPackageDetails.serializer(), it).toDomain() }.getOrNull() },
    pickupComment = pickupComment,
    dropoffComment = dropoffComment,
    customerPhone = customerPhone,
    customerName = customerName,
    partnerName = partnerName,
    pickupPoint = latLngOrNull(pickupLat, pickupLng),
    dropoffPoint = latLngOrNull(dropoffLat, dropoffLng),
)

/**
 * No coordinates or route metrics are read, because the upcoming entity has no columns for them.
 */
internal fun DriverUpcomingOrderEntity.toDomain() = DriverOrder(
    id = id,
    type = OrderType.valueOf(type),
    status = OrderStatus.valueOf(status),
    pickup = pickup,
    destination = destination,
    tripDistance = distance,
    price = price,
    scheduledAtEpochMs = scheduledAtEpochMs,
    completedAtEpochMs = completedAtEpochMs,
    canceledAtEpochMs = canceledAtEpochMs,
    scheduleReminder = runCatching { ScheduleReminder.valueOf(scheduleReminder) }
        .getOrDefault(ScheduleReminder.None),
)

/**
 * The size is stored by enum name, so it is readable in the JSON column and decoded again by name.
 */
private fun PackageDetails.toStored() = StoredPackageDetails(
    receiverName = receiverName,
    receiverPhone = receiverPhone,
    description = description,
    size = size.name,
    comment = comment,
)

/**
 * An unrecognized size name decodes to PackageSize.Unspecified instead of failing.
 */
private fun StoredPackageDetails.toDomain() = PackageDetails(
    receiverName = receiverName,
    receiverPhone = receiverPhone,
    description = description,
    size = runCatching { PackageSize.valueOf(size) }.getOrDefault(PackageSize.Unspecified),
    comment = comment,
)

/**
 * Here the package arrives as an already-deserialized object, not as a JSON string. Only its size
 * name needs converting.
 */
internal fun StoredActiveOrder.toDomain() = ActiveOrder(
    id = id,
    type = OrderType.valueOf(type),
    status = OrderStatus.valueOf(status),
    pickup = pickup,
    destination = destination,
    tripDistance = distance,
    tripDuration = eta,
    price = price,
    scheduledAtEpochMs = scheduledAtEpochMs,
    pickupEtaEpochMs = pickupEtaEpochMs,
    packageDetails = packageDetails?.toDomain(),
    pickupComment = pickupComment,
    dropoffComment = dropoffComment,
    customerPhone = customerPhone,
    customerName = customerName,
    partnerName = partnerName,
    pickupPoint = latLngOrNull(pickupLat, pickupLng),
    dropoffPoint = latLngOrNull(dropoffLat, dropoffLng),
)

/**
 * A half-filled pair counts as no point. For example lat 55.7 with lng null gives null, and only
 * two non-null values build a GeoPoint.
 */
private fun latLngOrNull(lat: Double?, lng: Double?) =
    if (lat != null && lng != null) GeoPoint(lat, lng) else null

/**
 * This follows the same rules as the upcoming-entity mapping. Type and status throw on unknown
 * names, and the reminder falls back to None.
 */
internal fun StoredDriverOrder.toDomain() = DriverOrder(
    id = id,
    type = OrderType.valueOf(type),
    status = OrderStatus.valueOf(status),
    pickup = pickup,
    destination = destination,
    tripDistance = distance,
    price = price,
    scheduledAtEpochMs = scheduledAtEpochMs,
    completedAtEpochMs = completedAtEpochMs,
    canceledAtEpochMs = canceledAtEpochMs,
    scheduleReminder = runCatching { ScheduleReminder.valueOf(scheduleReminder) }
        .getOrDefault(ScheduleReminder.None),
)
