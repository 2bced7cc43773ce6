/*
 * Holds an order offer: ready-to-show strings for places, distance, duration and price, alongside
 * optional coordinates, raw meter and second figures, and timestamps.
 */
package ru.meltara.domain.model

data class OrderOffer(
    val id: String,
    val type: OrderType,
    val pickup: String,
    val destination: String,
    val tripDistance: String,
    val tripDuration: String,
    val price: String,
    val scheduledAtEpochMs: Long = 0,
    val pickupPoint: GeoPoint? = null,
    val dropoffPoint: GeoPoint? = null,
    val tripDistanceMeters: Long? = null,
    val tripDurationSeconds: Long? = null,
    val routeIsApproximate: Boolean = false,
    val createdAtEpochMs: Long = 0,
) {
    /**
     * Any positive timestamp marks the offer as scheduled; the default 0 means not scheduled.
     */
    val isScheduled: Boolean get() = scheduledAtEpochMs > 0
}
