/*
 * Defines a Room table row for a driver's current orders, keyed by the string id, holding display
 * text, epoch-millisecond times and optional coordinates.
 */
package ru.meltara.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Times default to 0, and coordinates and packageJson default to null, so a row can be built from
 * partial data; Room makes the nullable fields nullable columns.
 */
@Entity(tableName = "driver_current_orders")
data class DriverCurrentOrderEntity(
    @PrimaryKey
    val id: String,
    val sortOrder: Int,
    val type: String,
    val status: String,
    val pickup: String,
    val destination: String,
    val distance: String,
    val eta: String,
    val price: String,
    val scheduledAtEpochMs: Long = 0,
    val pickupEtaEpochMs: Long = 0,
    val packageJson: String? = null,
    val pickupComment: String = "",
    val dropoffComment: String = "",
    val customerPhone: String = "",
    val customerName: String = "",
    val partnerName: String = "",
    // Координаты подачи
    val pickupLat: Double? = null,
    val pickupLng: Double? = null,
    // Координаты назначения
    val dropoffLat: Double? = null,
    val dropoffLng: Double? = null,
)
