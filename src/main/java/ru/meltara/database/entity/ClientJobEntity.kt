/*
 * Holds one client job as a flat record, with locations, fare, package and driver kept as JSON
 * strings alongside status, cancellation details and epoch-millisecond times.
 */
package ru.meltara.database.entity

/**
 * Only id, type, status, pickupJson and dropoffJson must be given; every other field defaults to
 * zero, an empty string, null or "Unspecified".
 */
data class ClientJobEntity(
    val id: String,
    val type: String,
    val status: String,
    val pickupJson: String,
    val dropoffJson: String,
    val fareJson: String? = null,
    val workerId: String = "",
    val scheduledAtEpochMs: Long = 0,
    val createdAtEpochMs: Long = 0,
    val updatedAtEpochMs: Long = 0,
    val packageJson: String? = null,
    val cancelReason: String = "",
    val cancelReasonCode: String? = null,
    val cancelActor: String = "Unspecified",
    val canceledAtEpochMs: Long = 0,
    val pickupEtaEpochMs: Long = 0,
    val assignedDriverJson: String? = null
)
