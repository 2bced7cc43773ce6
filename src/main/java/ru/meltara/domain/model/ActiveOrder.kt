/*
 * Describes an order in progress, pairing preformatted trip text for display with optional numeric
 * measurements and map points.
 */
package ru.meltara.domain.model

/**
 * Both epoch times default to zero, while meters, seconds and points default to null, which keeps
 * an unmeasured value apart from a real zero.
 */
data class ActiveOrder(
    val id: String,
    val type: OrderType,
    val status: OrderStatus,
    val pickup: String,
    val destination: String,
    val tripDistance: String,
    val tripDuration: String,
    val price: String,
    val scheduledAtEpochMs: Long = 0,
    val pickupEtaEpochMs: Long = 0,
    val packageDetails: PackageDetails? = null,
    val pickupComment: String = "",
    val dropoffComment: String = "",
    val customerPhone: String = "",
    val customerName: String = "",
    val pickupPoint: GeoPoint? = null,
    val dropoffPoint: GeoPoint? = null,
    val tripDistanceMeters: Long? = null,
    val tripDurationSeconds: Long? = null,
    val routeIsApproximate: Boolean = false,
    val partnerName: String = ""
)
