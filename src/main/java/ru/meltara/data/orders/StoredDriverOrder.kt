/*
 * Holds one driver order as plain strings plus epoch-millisecond times, encodable and decodable
 * with kotlinx.serialization.
 */
package ru.meltara.data.orders

import kotlinx.serialization.Serializable

/**
 * Missing time fields decode as 0L and a missing scheduleReminder decodes as "None", so input
 * without those keys still parses.
 */
@Serializable
data class StoredDriverOrder(
    val id: String,
    val type: String,
    val status: String,
    val pickup: String,
    val destination: String,
    val distance: String,
    val price: String,
    val scheduledAtEpochMs: Long = 0L,
    val completedAtEpochMs: Long = 0L,
    val canceledAtEpochMs: Long = 0L,
    val scheduleReminder: String = "None"
)
