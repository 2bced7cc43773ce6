/*
 * Collects the fields of a driver order as nullable mutable properties and turns them into a
 * DriverOrder in one build() call. Unset scalar fields get default values, while geo points and
 * route metrics keep null. build() rejects a result that reports itself uninitialized, so callers
 * get either a usable message or an exception.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException
import io.github.obleria.kmpgrpc.core.message.Message
import ru.meltara.client.type.v1.GeoPoint

/**
 * Kotlin DSL wrapper around the generated [DriverOrder] message.
 */
class DriverOrderDSL {

    var orderId: String? = null

    var type: OrderType? = null

    var status: OrderStatus? = null

    var pickup: String? = null

    var destination: String? = null

    var tripDistance: String? = null

    var price: String? = null

    var scheduledAtEpochMs: Long? = null

    var completedAtEpochMs: Long? = null

    var canceledAtEpochMs: Long? = null

    var scheduleReminder: ScheduleReminder? = null

    var pickupPoint: GeoPoint? = null

    var dropoffPoint: GeoPoint? = null

    var tripDistanceMeters: Long? = null

    var tripDurationSeconds: Long? = null

    var routeIsApproximate: Boolean? = null

    fun build(): DriverOrder {
        // Strings fall back to "", enums to their Unspecified object and epoch times to 0L;
        // pickupPoint, dropoffPoint, tripDistanceMeters, tripDurationSeconds and
        // routeIsApproximate pass through as they are.
        val msg = DriverOrder.createPartial(
            orderId ?: "",
            type ?: OrderType.OrderTypeUnspecified,
            status ?: OrderStatus.OrderStatusUnspecified,
            pickup ?: "",
            destination ?: "",
            tripDistance ?: "",
            price ?: "",
            scheduledAtEpochMs ?: 0L,
            completedAtEpochMs ?: 0L,
            canceledAtEpochMs ?: 0L,
            scheduleReminder ?: ScheduleReminder.ScheduleReminderUnspecified,
            pickupPoint,
            dropoffPoint,
            tripDistanceMeters,
            tripDurationSeconds,
            routeIsApproximate
        )
        // The partial message is returned only when it reports itself initialized; otherwise
        // build() throws UninitializedMessageException with that message instead of returning it.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg as Message)
        }
        return msg
    }
}
