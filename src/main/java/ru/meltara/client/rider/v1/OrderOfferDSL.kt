/*
 * Holds each order offer field in a nullable property and turns them into an OrderOffer message in
 * build. Unset text, type and timestamp fields get default values, while the geo points, metric
 * trip values and approximation flag are passed on as null. A message that reports itself
 * uninitialized is rejected with an exception.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException
import ru.meltara.client.type.v1.GeoPoint

/**
 * Because the constructor is internal, only code in this module can create the builder; properties
 * may be set in any order before build.
 */
class OrderOfferDSL internal constructor() {
    var orderId: String? = null

    var type: OrderType? = null

    var pickup: String? = null

    var destination: String? = null

    var tripDistance: String? = null

    var tripDuration: String? = null

    var price: String? = null

    var scheduledAtEpochMs: Long? = null

    var pickupPoint: GeoPoint? = null

    var dropoffPoint: GeoPoint? = null

    var tripDistanceMeters: Long? = null

    var tripDurationSeconds: Long? = null

    var routeIsApproximate: Boolean? = null

    var createdAtEpochMs: Long? = null

    fun build(): OrderOffer {
        // Null text becomes "", a null type becomes OrderTypeUnspecified and null epoch fields
        // become 0L, whereas the last five optional-looking values keep null so unset stays
        // distinct from zero.
        val msg = OrderOffer.createPartial(
            orderId = orderId ?: "",
            type = type ?: OrderType.OrderTypeUnspecified,
            pickup = pickup ?: "",
            destination = destination ?: "",
            tripDistance = tripDistance ?: "",
            tripDuration = tripDuration ?: "",
            price = price ?: "",
            scheduledAtEpochMs = scheduledAtEpochMs ?: 0L,
            pickupPoint = pickupPoint,
            dropoffPoint = dropoffPoint,
            tripDistanceMeters = tripDistanceMeters,
            tripDurationSeconds = tripDurationSeconds,
            routeIsApproximate = routeIsApproximate,
            createdAtEpochMs = createdAtEpochMs ?: 0L
        )
        // The check runs after construction, so the failing message is carried inside the thrown
        // exception.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
