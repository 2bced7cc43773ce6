package ru.meltara.database.entity

/**
 * Snapshot of one driver history row.
 */
data class DriverHistoryOrderEntity(
    val id: String,
    val sortOrder: Int,
    val type: String,
    val status: String,
    val pickup: String,
    val destination: String,
    val distance: String,
    val price: String,
    val scheduledAtEpochMs: Long = 0L,
    val completedAtEpochMs: Long = 0L,
    val canceledAtEpochMs: Long = 0L,
    val scheduleReminder: String = "None",
    val pickupLat: Double? = null,
    val pickupLng: Double? = null,
    val dropoffLat: Double? = null,
    val dropoffLng: Double? = null,
    val tripDistanceMeters: Long? = null,
    val tripDurationSeconds: Long? = null,
    val routeIsApproximate: Boolean = false,
)
