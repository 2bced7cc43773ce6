package ru.meltara.api.rider

/**
 * Timestamps default to 0L and geo points, distance meters and duration default to null. price and
 * tripDistance are display strings.
 */
data class DriverOrderDto(
    val id: String,
    val type: OrderTypeDto,
    val status: OrderStatusDto,
    val pickup: String,
    val destination: String,
    val tripDistance: String,
    val price: String,
    /** Время начала заказа/брони (epoch ms UTC). */
    val scheduledAtEpochMs: Long = 0L,
    /** Время завершения заказа (epoch ms UTC). */
    val completedAtEpochMs: Long = 0L,
    /** Время отмены заказа (epoch ms UTC). */
    val canceledAtEpochMs: Long = 0L,
    val scheduleReminder: ScheduleReminderDto = ScheduleReminderDto.None,
    val pickupPoint: GeoPointDto? = null,
    val dropoffPoint: GeoPointDto? = null,
    val tripDistanceMeters: Long? = null,
    val tripDurationSeconds: Long? = null,
    val routeIsApproximate: Boolean = false,
)
