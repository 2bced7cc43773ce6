/*
 * Immutable value record with generated equals and copy; its three Long fields default to 0L and
 * scheduleReminder to "None" when omitted.
 */
package ru.meltara.database.entity

data class DriverUpcomingOrderEntity(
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
)
