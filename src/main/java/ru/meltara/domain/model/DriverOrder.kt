package ru.meltara.domain.model

/**
 * Distance and price are display text. Timestamps use 0 for unset, and metre/second values stay
 * null when unknown.
 */
data class DriverOrder(
    val id: String,
    val type: OrderType,
    val status: OrderStatus,
    val pickup: String,
    val destination: String,
    val tripDistance: String,
    val price: String,
    // По умолчанию 0 означает "время не задано"
    val scheduledAtEpochMs: Long = 0L,    // для Предзаказов
    val completedAtEpochMs: Long = 0L,    // для Завершенных
    val canceledAtEpochMs: Long = 0L,      // для Отмененных
    //по умолчанию значение "без напоминания"
    val scheduleReminder: ScheduleReminder = ScheduleReminder.None,
    val pickupPoint: GeoPoint? = null,
    val dropoffPoint: GeoPoint? = null,
    val tripDistanceMeters: Long? = null,
    val tripDurationSeconds: Long? = null,
    val routeIsApproximate: Boolean = false
)
