/*
 * Describes an active order, giving trip distance and duration both as display strings and as
 * optional numeric values.
 */
package ru.meltara.api.rider

import ru.meltara.api.job.PackageDetailsDto

/**
 * The eight leading fields lack defaults and must be supplied; omitted text fields become empty
 * strings, while omitted points and numeric trip values become null.
 */
data class ActiveOrderDto(
    val id: String,
    val type: OrderTypeDto,
    val status: OrderStatusDto,
    val pickup: String,
    val destination: String,
    val tripDistance: String,
    val tripDuration: String,
    val price: String,
    /** Unix-время запланированной подачи (мс); по умолчанию 0. */
    val scheduledAtEpochMs: Long = 0L,
    /** Unix-время прибытия к точке подачи (мс); по умолчанию 0. */
    val pickupEtaEpochMs: Long = 0L,
    val packageDetails: PackageDetailsDto? = null,
    val pickupComment: String = "",
    val dropoffComment: String = "",
    val customerPhone: String = "",
    val customerName: String = "",
    val pickupPoint: GeoPointDto? = null,
    val dropoffPoint: GeoPointDto? = null,
    val tripDistanceMeters: Long? = null,
    val tripDurationSeconds: Long? = null,
    val routeIsApproximate: Boolean = false,
    val partnerName: String = "",
)
