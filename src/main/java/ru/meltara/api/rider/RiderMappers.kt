/*
 * Converts client messages into the API's DTOs, and turns a location-update DTO back into a
 * message. Each message mapper delegates to the enum, point and package mappers below. Optional
 * fields are guarded by their isXSet flags, so an unset field becomes null in the DTO, except
 * routeIsApproximate, which becomes false. Every enum mapper sends any value it does not list to
 * its Unspecified constant instead of failing.
 */
package ru.meltara.api.rider

import ru.meltara.api.job.PackageDetailsDto
import ru.meltara.api.job.PackageSizeDto
import ru.meltara.client.rider.v1.ActiveOrder
import ru.meltara.client.rider.v1.DriverEarnings
import ru.meltara.client.rider.v1.DriverOrder
import ru.meltara.client.rider.v1.EarningsByType
import ru.meltara.client.rider.v1.EarningsEntry
import ru.meltara.client.rider.v1.EarningsPeriod
import ru.meltara.client.rider.v1.LocationAck
import ru.meltara.client.rider.v1.LocationUpdate
import ru.meltara.client.rider.v1.LocationUpdateDSL
import ru.meltara.client.rider.v1.OrderAssignment
import ru.meltara.client.rider.v1.OrderOffer
import ru.meltara.client.rider.v1.OrderStatus
import ru.meltara.client.rider.v1.OrderType
import ru.meltara.client.rider.v1.PackageDetails
import ru.meltara.client.rider.v1.PackageSize
import ru.meltara.client.rider.v1.ScheduleReminder
import ru.meltara.client.type.v1.GeoPoint

/**
 * Renames orderId to id and copies the text fields as they are. For example, when
 * isTripDistanceMetersSet is false, tripDistanceMeters is null whatever the message's getter
 * returns.
 */
internal fun OrderOffer.toDto(): OrderOfferDto {
    return OrderOfferDto(
        id = orderId,
        type = type.toDto(),
        pickup = pickup,
        destination = destination,
        tripDistance = tripDistance,
        tripDuration = tripDuration,
        price = price,
        scheduledAtEpochMs = scheduledAtEpochMs,
        pickupPoint = if (isPickupPointSet) pickupPoint.toDto() else null,
        dropoffPoint = if (isDropoffPointSet) dropoffPoint.toDto() else null,
        tripDistanceMeters = if (isTripDistanceMetersSet) tripDistanceMeters else null,
        tripDurationSeconds = if (isTripDurationSecondsSet) tripDurationSeconds else null,
        routeIsApproximate = if (isRouteIsApproximateSet) routeIsApproximate else false,
        createdAtEpochMs = createdAtEpochMs,
    )
}

/**
 * Reads the package details through the backticked `package` property, because package is a Kotlin
 * keyword. packageDetails is null when isPackageSet is false.
 */
internal fun ActiveOrder.toDto(): ActiveOrderDto {
    return ActiveOrderDto(
        id = orderId,
        type = type.toDto(),
        status = status.toDto(),
        pickup = pickup,
        destination = destination,
        tripDistance = tripDistance,
        tripDuration = tripDuration,
        price = price,
        scheduledAtEpochMs = scheduledAtEpochMs,
        pickupEtaEpochMs = pickupEtaEpochMs,
        packageDetails = if (isPackageSet) `package`.toDto() else null,
        pickupComment = pickupComment,
        dropoffComment = dropoffComment,
        customerPhone = customerPhone,
        customerName = customerName,
        pickupPoint = if (isPickupPointSet) pickupPoint.toDto() else null,
        dropoffPoint = if (isDropoffPointSet) dropoffPoint.toDto() else null,
        tripDistanceMeters = if (isTripDistanceMetersSet) tripDistanceMeters else null,
        tripDurationSeconds = if (isTripDurationSecondsSet) tripDurationSeconds else null,
        routeIsApproximate = if (isRouteIsApproximateSet) routeIsApproximate else false,
        partnerName = partnerName,
    )
}

/**
 * Adds the completion and cancellation timestamps and the mapped schedule reminder to the shared
 * order fields.
 */
internal fun DriverOrder.toDto(): DriverOrderDto {
    return DriverOrderDto(
        id = orderId,
        type = type.toDto(),
        status = status.toDto(),
        pickup = pickup,
        destination = destination,
        tripDistance = tripDistance,
        price = price,
        scheduledAtEpochMs = scheduledAtEpochMs,
        completedAtEpochMs = completedAtEpochMs,
        canceledAtEpochMs = canceledAtEpochMs,
        scheduleReminder = scheduleReminder.toDto(),
        pickupPoint = if (isPickupPointSet) pickupPoint.toDto() else null,
        dropoffPoint = if (isDropoffPointSet) dropoffPoint.toDto() else null,
        tripDistanceMeters = if (isTripDistanceMetersSet) tripDistanceMeters else null,
        tripDurationSeconds = if (isTripDurationSecondsSet) tripDurationSeconds else null,
        routeIsApproximate = if (isRouteIsApproximateSet) routeIsApproximate else false,
    )
}

/**
 * None is an explicit "no reminder" value, while Unspecified is the fallback for any value not
 * matched here, including values this client does not know.
 */
internal fun ScheduleReminder.toDto(): ScheduleReminderDto =
    when (this) {
        ScheduleReminder.ScheduleReminderIn30Min -> ScheduleReminderDto.In30Min
        ScheduleReminder.ScheduleReminderIn10Min -> ScheduleReminderDto.In10Min
        ScheduleReminder.ScheduleReminderNone -> ScheduleReminderDto.None
        else -> ScheduleReminderDto.Unspecified
    }

/**
 * Maps the today, week and month periods separately. Both lists are mapped element by element in
 * their original order, so an empty list stays empty.
 */
internal fun DriverEarnings.toDto(): DriverEarningsDto {
    return DriverEarningsDto(
        today = today.toDto(),
        week = week.toDto(),
        month = month.toDto(),
        byType = byTypeList.map { it.toDto() },
        recent = recentList.map { it.toDto() },
    )
}

/**
 * Passes the raw amount and the preformatted display strings through unchanged, with no
 * recomputation or formatting.
 */
internal fun EarningsPeriod.toDto(): EarningsPeriodDto {
    return EarningsPeriodDto(
        amountMinor = amountMinor,
        amountDisplay = amountDisplay,
        orderCount = orderCount,
        averageDisplay = averageDisplay,
    )
}

/**
 * Maps the order type through OrderType.toDto, so an unknown type is grouped as Unspecified.
 */
internal fun EarningsByType.toDto(): EarningsByTypeDto {
    return EarningsByTypeDto(
        type = type.toDto(),
        amountMinor = amountMinor,
        amountDisplay = amountDisplay,
        orderCount = orderCount,
    )
}

/**
 * Maps one earnings entry, copying its price and completion timestamp unchanged.
 */
internal fun EarningsEntry.toDto(): EarningsEntryDto {
    return EarningsEntryDto(
        orderId = orderId,
        type = type.toDto(),
        pickup = pickup,
        destination = destination,
        price = price,
        completedAtEpochMs = completedAtEpochMs,
    )
}

/**
 * Only the three listed types map to a named constant.
 */
internal fun OrderType.toDto(): OrderTypeDto =
    when (this) {
        OrderType.OrderTypeTaxi -> OrderTypeDto.Taxi
        OrderType.OrderTypePackage -> OrderTypeDto.Package
        OrderType.OrderTypeDelivery -> OrderTypeDto.Delivery
        else -> OrderTypeDto.Unspecified
    }

/**
 * Maps the eight listed statuses one to one, and any other value falls back to Unspecified.
 */
internal fun OrderStatus.toDto(): OrderStatusDto =
    when (this) {
        OrderStatus.OrderStatusAccepted -> OrderStatusDto.Accepted
        OrderStatus.OrderStatusArriving -> OrderStatusDto.Arriving
        OrderStatus.OrderStatusArrived -> OrderStatusDto.Arrived
        OrderStatus.OrderStatusInProgress -> OrderStatusDto.InProgress
        OrderStatus.OrderStatusArrivedAtDestination -> OrderStatusDto.ArrivedAtDestination
        OrderStatus.OrderStatusAwaitingRecipient -> OrderStatusDto.AwaitingRecipient
        OrderStatus.OrderStatusCompleted -> OrderStatusDto.Completed
        OrderStatus.OrderStatusCanceled -> OrderStatusDto.Canceled
        else -> OrderStatusDto.Unspecified
    }

/**
 * Copies latitude and longitude as they are, with no range check.
 */
private fun GeoPoint.toDto(): GeoPointDto = GeoPointDto(latitude = latitude, longitude = longitude)

/**
 * Maps only the size through an enum mapper, and copies the other fields directly.
 */
private fun PackageDetails.toDto(): PackageDetailsDto =
    PackageDetailsDto(
        receiverName = receiverName,
        receiverPhone = receiverPhone,
        description = description,
        size = size.toDto(),
        comment = comment,
    )

/**
 * An unknown size falls back to Unspecified rather than to a default size.
 */
private fun PackageSize.toDto(): PackageSizeDto =
    when (this) {
        PackageSize.PackageSizeS -> PackageSizeDto.S
        PackageSize.PackageSizeM -> PackageSizeDto.M
        PackageSize.PackageSizeL -> PackageSizeDto.L
        else -> PackageSizeDto.Unspecified
    }

/**
 * Maps only Current and Upcoming to named constants.
 */
internal fun OrderAssignment.toDto(): OrderAssignmentDto =
    when (this) {
        OrderAssignment.OrderAssignmentCurrent -> OrderAssignmentDto.Current
        OrderAssignment.OrderAssignmentUpcoming -> OrderAssignmentDto.Upcoming
        else -> OrderAssignmentDto.Unspecified
    }

/**
 * The acknowledgement carries only the ok flag.
 */
internal fun LocationAck.toDto(): LocationAckDto = LocationAckDto(ok = ok)

/**
 * Latitude, longitude, timestamp and sequence number are always written, and the DSL's build()
 * produces the final message.
 */
internal fun LocationUpdateDto.toProto(): LocationUpdate = LocationUpdateDSL().apply {
    this.latitude = this@toProto.latitude
    this.longitude = this@toProto.longitude
    recordedAtEpochMs = this@toProto.recordedAtEpochMs
    sequenceNumber = this@toProto.sequenceNumber
    // Optional readings are only copied when the source has them.
    this@toProto.accuracyMeters?.let { this.accuracyMeters = it }
    this@toProto.speedMps?.let { this.speedMps = it }
    this@toProto.bearingDegrees?.let { this.bearingDegrees = it }
    // A blank or whitespace-only jobId leaves the message's jobId unset. For example, a jobId of
    // two spaces is not copied.
    if (this@toProto.jobId.isNotBlank()) {
        this.jobId = this@toProto.jobId
    }
}.build()
