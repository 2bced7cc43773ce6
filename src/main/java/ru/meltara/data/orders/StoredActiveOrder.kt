/*
 * Describes one active order as a record that kotlinx.serialization can encode and decode, keeping
 * trip values such as distance, eta and price as strings.
 */
package ru.meltara.data.orders

import kotlinx.serialization.Serializable

/**
 * Only the first eight fields are required when decoding; any later field missing from the input
 * takes its default, so coordinates and package details come back null, times zero, and text
 * fields empty.
 */
@Serializable
internal data class StoredActiveOrder(
    val id: String,
    val type: String,
    val status: String,
    val pickup: String,
    val destination: String,
    val distance: String,
    val eta: String,
    val price: String,
    val scheduledAtEpochMs: Long = 0L,
    val pickupEtaEpochMs: Long = 0L,
    val packageDetails: StoredPackageDetails? = null,
    val pickupComment: String = "",
    val dropoffComment: String = "",
    val customerPhone: String = "",
    val customerName: String = "",
    val partnerName: String = "",
    val pickupLat: Double? = null,
    val pickupLng: Double? = null,
    val dropoffLat: Double? = null,
    val dropoffLng: Double? = null,
)
