/*
 * Describes an offered order, with display strings for the route and price alongside optional
 * numeric distance, duration and geographic points.
 */
package ru.meltara.api.rider

/**
 * The first seven fields are required, the epoch fields default to 0L, and routeIsApproximate
 * defaults to false.
 */
data class OrderOfferDto(
    val id: String,
    val type: OrderTypeDto,
    val pickup: String,
    val destination: String,
    val tripDistance: String,
    val tripDuration: String,
    val price: String,
    val scheduledAtEpochMs: Long = 0L,
    val pickupPoint: GeoPointDto? = null,
    val dropoffPoint: GeoPointDto? = null,
    val tripDistanceMeters: Long? = null,
    val tripDurationSeconds: Long? = null,
    val routeIsApproximate: Boolean = false,
    val createdAtEpochMs: Long = 0L,
)
