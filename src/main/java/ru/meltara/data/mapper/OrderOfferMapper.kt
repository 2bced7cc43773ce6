package ru.meltara.data.mapper

import ru.meltara.api.rider.ActiveOrderDto
import ru.meltara.api.rider.DriverEarningsDto
import ru.meltara.api.rider.DriverOrderDto
import ru.meltara.api.rider.DriverOrderHistoryFilterDto
import ru.meltara.api.rider.EarningsByTypeDto
import ru.meltara.api.rider.EarningsEntryDto
import ru.meltara.api.rider.EarningsPeriodDto
import ru.meltara.api.rider.GeoPointDto
import ru.meltara.api.rider.OrderAssignmentDto
import ru.meltara.api.rider.OrderOfferDto
import ru.meltara.api.rider.OrderStatusDto
import ru.meltara.api.rider.OrderTypeDto
import ru.meltara.api.rider.ScheduleReminderDto
import ru.meltara.domain.model.AcceptOrderResult
import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.model.DriverEarnings
import ru.meltara.domain.model.DriverOrder
import ru.meltara.domain.model.DriverOrderHistoryFilter
import ru.meltara.domain.model.EarningsByType
import ru.meltara.domain.model.EarningsEntry
import ru.meltara.domain.model.EarningsPeriod
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.OrderAssignment
import ru.meltara.domain.model.OrderOffer
import ru.meltara.domain.model.OrderStatus
import ru.meltara.domain.model.OrderType
import ru.meltara.domain.model.ScheduleReminder
import ru.meltara.api.rider.AcceptOrderResult as AcceptOrderResultDto

/**
 * Pickup and dropoff coordinates are optional: a null point stays null rather than becoming a
 * default location, while the textual pickup and destination pass through as given.
 */
fun OrderOfferDto.toDomain() = OrderOffer(
    id = id,
    type = type.toDomain(),
    pickup = pickup,
    destination = destination,
    tripDistance = tripDistance,
    tripDuration = tripDuration,
    price = price,
    scheduledAtEpochMs = scheduledAtEpochMs,
    pickupPoint = pickupPoint?.toDomain(),
    dropoffPoint = dropoffPoint?.toDomain(),
    tripDistanceMeters = tripDistanceMeters,
    tripDurationSeconds = tripDurationSeconds,
    routeIsApproximate = routeIsApproximate,
    createdAtEpochMs = createdAtEpochMs
)

fun ActiveOrderDto.toDomain() = ActiveOrder(
    id = id,
    type = type.toDomain(),
    status = status.toDomain(),
    pickup = pickup,
    destination = destination,
    tripDistance = tripDistance,
    tripDuration = tripDuration,
    price = price,
    scheduledAtEpochMs = scheduledAtEpochMs,
    pickupEtaEpochMs = pickupEtaEpochMs,
    packageDetails = packageDetails?.toDomain(),
    pickupComment = pickupComment,
    dropoffComment = dropoffComment,
    customerPhone = customerPhone,
    customerName = customerName,
    pickupPoint = pickupPoint?.toDomain(),
    dropoffPoint = dropoffPoint?.toDomain(),
    tripDistanceMeters = tripDistanceMeters,
    tripDurationSeconds = tripDurationSeconds,
    routeIsApproximate = routeIsApproximate,
    partnerName = partnerName
)

/**
 * scheduleReminder is converted without a null check, so every history entry gets a reminder
 * value, Unspecified when the API sends that variant.
 */
fun DriverOrderDto.toDomain() = DriverOrder(
    id = id,
    type = type.toDomain(),
    status = status.toDomain(),
    pickup = pickup,
    destination = destination,
    tripDistance = tripDistance,
    price = price,
    scheduledAtEpochMs = scheduledAtEpochMs,
    completedAtEpochMs = completedAtEpochMs,
    canceledAtEpochMs = canceledAtEpochMs,
    scheduleReminder = scheduleReminder.toDomain(),
    pickupPoint = pickupPoint?.toDomain(),
    dropoffPoint = dropoffPoint?.toDomain(),
    tripDistanceMeters = tripDistanceMeters,
    tripDurationSeconds = tripDurationSeconds,
    routeIsApproximate = routeIsApproximate
)

/**
 * The three period summaries are mapped separately, and map keeps the order of the per-type and
 * recent lists, so any sorting done by the API survives.
 */
fun DriverEarningsDto.toDomain() = DriverEarnings(
    today = today.toDomain(),
    week = week.toDomain(),
    month = month.toDomain(),
    byType = byType.map { it.toDomain() },
    recent = recent.map { it.toDomain() }
)

fun EarningsPeriodDto.toDomain() = EarningsPeriod(
    amountDisplay = amountDisplay,
    orderCount = orderCount,
    averageDisplay = averageDisplay
)

fun EarningsByTypeDto.toDomain() = EarningsByType(
    type = type.toDomain(),
    amountDisplay = amountDisplay,
    orderCount = orderCount
)

fun EarningsEntryDto.toDomain() = EarningsEntry(
    orderId = orderId,
    type = type.toDomain(),
    pickup = pickup,
    destination = destination,
    price = price,
    completedAtEpochMs = completedAtEpochMs
)

/**
 * The DTO's Rejected case becomes the domain's Taken. Only Accepted carries data, and its order
 * and assignment are both converted into the domain result.
 */
fun AcceptOrderResultDto.toDomain(): AcceptOrderResult = when (this) {
    is AcceptOrderResultDto.Accepted -> AcceptOrderResult.Accepted(
        order = order.toDomain(),
        assignment = assignment.toDomain()
    )
    AcceptOrderResultDto.Rejected -> AcceptOrderResult.Taken
    AcceptOrderResultDto.Unavailable -> AcceptOrderResult.Unavailable
    AcceptOrderResultDto.ActiveOrderExists -> AcceptOrderResult.ActiveOrderExists
}

/**
 * Runs the opposite way from the rest of the file, turning the filter chosen in the domain into
 * the value sent to the API.
 */
fun DriverOrderHistoryFilter.toDto(): DriverOrderHistoryFilterDto = when (this) {
    DriverOrderHistoryFilter.Completed -> DriverOrderHistoryFilterDto.Completed
    DriverOrderHistoryFilter.Canceled -> DriverOrderHistoryFilterDto.Canceled
    DriverOrderHistoryFilter.All -> DriverOrderHistoryFilterDto.All
}

/**
 * Unspecified maps to Unspecified here and in the other enum converters, so an unset API value
 * stays distinct from every real choice instead of being folded into a default.
 */
private fun OrderAssignmentDto.toDomain(): OrderAssignment = when (this) {
    OrderAssignmentDto.Current -> OrderAssignment.Current
    OrderAssignmentDto.Upcoming -> OrderAssignment.Upcoming
    OrderAssignmentDto.Unspecified -> OrderAssignment.Unspecified
}

private fun OrderTypeDto.toDomain(): OrderType = when (this) {
    OrderTypeDto.Taxi -> OrderType.Taxi
    OrderTypeDto.Package -> OrderType.Package
    OrderTypeDto.Delivery -> OrderType.Delivery
    OrderTypeDto.Unspecified -> OrderType.Unspecified
}

private fun OrderStatusDto.toDomain(): OrderStatus = when (this) {
    OrderStatusDto.Accepted -> OrderStatus.Accepted
    OrderStatusDto.Arriving -> OrderStatus.Arriving
    OrderStatusDto.Arrived -> OrderStatus.Arrived
    OrderStatusDto.InProgress -> OrderStatus.InProgress
    OrderStatusDto.ArrivedAtDestination -> OrderStatus.ArrivedAtDestination
    OrderStatusDto.AwaitingRecipient -> OrderStatus.AwaitingRecipient
    OrderStatusDto.Completed -> OrderStatus.Completed
    OrderStatusDto.Canceled -> OrderStatus.Canceled
    OrderStatusDto.Unspecified -> OrderStatus.Unspecified
}

/**
 * None and Unspecified stay separate values, so callers can tell them apart.
 */
private fun ScheduleReminderDto.toDomain(): ScheduleReminder = when (this) {
    ScheduleReminderDto.In30Min -> ScheduleReminder.In30Min
    ScheduleReminderDto.In10Min -> ScheduleReminder.In10Min
    ScheduleReminderDto.None -> ScheduleReminder.None
    ScheduleReminderDto.Unspecified -> ScheduleReminder.Unspecified
}

/**
 * Copies latitude and longitude as given, with no range check or rounding.
 */
private fun GeoPointDto.toDomain(): GeoPoint = GeoPoint(
    latitude = latitude,
    longitude = longitude
)
