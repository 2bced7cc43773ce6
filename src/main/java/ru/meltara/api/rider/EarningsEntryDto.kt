package ru.meltara.api.rider

/** Одна завершённая запись в журнале заработка. */
data class EarningsEntryDto(
    val orderId: String,
    val type: OrderTypeDto,
    val pickup: String,
    val destination: String,
    val price: String,
    val completedAtEpochMs: Long,
)
