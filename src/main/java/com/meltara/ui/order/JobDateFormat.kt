/*
 * Turns job timestamps in epoch milliseconds into Russian UI labels for a given time zone.
 * formatJobTime builds the clock part and formatJobDay builds the calendar-day part; the other
 * formatters join the two. The dispatch and published formatters also branch on the exact day
 * labels that formatJobDay returns. Every formatter returns an empty string for non-positive
 * input. Zone and the current instant are parameters that default to the system zone and clock, so
 * passing both makes the output repeatable.
 */
package com.meltara.ui.order

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Only formatJobPublishedAt applies this floor; the other formatters reject only values of zero or
 * below.
 */
private val MinValidEpochMs = 1_000_000_000_000L // сен 2001 — раньше считаем, что даты нет

private val RuMonthsGenitive = arrayOf(
    "января", "февраля", "марта", "апреля", "мая", "июня",
    "июля", "августа", "сентября", "октября", "ноября", "декабря",
)

/** HH:MM в заданной зоне. */
fun formatJobTime(epochMs: Long, zone: TimeZone = TimeZone.currentSystemDefault()): String {
    if (epochMs <= 0L) return ""
    val local = Instant.fromEpochMilliseconds(epochMs).toLocalDateTime(zone)
    return buildString {
        // Zero-padding both fields gives fixed-width output, so 9 h 5 min becomes 09:05.
        append(local.hour.toString().padStart(2, '0'))
        append(':')
        append(local.minute.toString().padStart(2, '0'))
    }
}

/** Сегодня / Завтра / Вчера / дата (с годом, если не текущий). */
fun formatJobDay(
    epochMs: Long,
    zone: TimeZone = TimeZone.currentSystemDefault(),
    nowEpochMs: Long = Clock.System.now().toEpochMilliseconds(),
): String {
    if (epochMs <= 0L) return ""
    val local = Instant.fromEpochMilliseconds(epochMs).toLocalDateTime(zone)
    val nowLocal = Instant.fromEpochMilliseconds(nowEpochMs).toLocalDateTime(zone)
    // Counts whole calendar days in the zone, not 24-hour spans, and is positive for past events:
    // an event at 23:50 yesterday seen at 00:10 today gives 1, so it reads as yesterday.
    val dayDiff = nowLocal.date.toEpochDays() - local.date.toEpochDays()

    return when {
        dayDiff == 0L -> "Сегодня"
        dayDiff == -1L -> "Завтра"
        dayDiff == 1L -> "Вчера"
        else -> {
            // monthNumber runs from 1 to 12, so May maps to index 4; the fallback prints the bare
            // number if the index falls outside the array.
            val month = RuMonthsGenitive.getOrElse(local.monthNumber - 1) { local.monthNumber.toString() }
            val base = "${local.dayOfMonth} $month"
            // The year is appended only when it differs from the current local year.
            if (local.year == nowLocal.year) base else "$base ${local.year}"
        }
    }
}

/** «Сегодня, 14:30», «Завтра, 09:00», «15 мая, 18:20» */
fun formatJobDateTime(
    epochMs: Long,
    zone: TimeZone = TimeZone.currentSystemDefault(),
    nowEpochMs: Long = Clock.System.now().toEpochMilliseconds(),
): String {
    if (epochMs <= 0L) return ""
    val day = formatJobDay(epochMs, zone, nowEpochMs)
    val time = formatJobTime(epochMs, zone)
    return if (day.isEmpty() || time.isEmpty()) "" else "$day, $time"
}

/** «Подача сегодня, 14:30», «Подача завтра, 09:00», «Подача, 15 мая · 18:20» */
fun formatJobDispatchAt(
    epochMs: Long,
    zone: TimeZone = TimeZone.currentSystemDefault(),
    nowEpochMs: Long = Clock.System.now().toEpochMilliseconds(),
): String {
    if (epochMs <= 0L) return ""
    val day = formatJobDay(epochMs, zone, nowEpochMs)
    val time = formatJobTime(epochMs, zone)
    if (day.isEmpty() || time.isEmpty()) return ""
    // The match is on the literal labels from formatJobDay, so a yesterday label falls to the last
    // branch and renders as the day label, a dot and the time.
    return when (day) {
        "Сегодня" -> "Подача сегодня, $time"
        "Завтра" -> "Подача завтра, $time"
        else -> "Подача, $day · $time"
    }
}

/**
 * Свежее (меньше часа) — «Опубликован 12 мин назад», старее — «Опубликован вчера, 18:57».
 */
fun formatJobPublishedAt(
    epochMs: Long,
    zone: TimeZone = TimeZone.currentSystemDefault(),
    nowEpochMs: Long = Clock.System.now().toEpochMilliseconds(),
    relativeRecent: Boolean = true,
): String {
    if (epochMs < MinValidEpochMs) return ""
    if (relativeRecent) {
        val deltaMs = nowEpochMs - epochMs
        // A future timestamp gives a negative delta, skips the relative wording and falls through
        // to the absolute form.
        if (deltaMs >= 0L) {
            // Integer division rounds down: 59 s gives 0 (just now) and 3,599,999 ms gives 59
            // minutes.
            val minutes = deltaMs / 60_000
            when {
                minutes < 1 -> return "Опубликован только что"
                minutes < 60 -> return "Опубликован $minutes мин назад"
            }
        }
    }
    val day = formatJobDay(epochMs, zone, nowEpochMs)
    val time = formatJobTime(epochMs, zone)
    if (day.isEmpty() || time.isEmpty()) return ""
    return "Опубликован ${day.lowercaseDayLabel()}, $time"
}

/**
 * Lowercases only the three relative labels so they read correctly mid-sentence; date labels pass
 * through unchanged.
 */
private fun String.lowercaseDayLabel(): String = when (this) {
    "Сегодня" -> "сегодня"
    "Завтра" -> "завтра"
    "Вчера" -> "вчера"
    else -> this
}

/** @see formatJobDispatchAt */
@Deprecated("Используй formatJobDispatchAt", ReplaceWith("formatJobDispatchAt(epochMs, zone, nowEpochMs)"))
fun formatJobArriveAt(
    epochMs: Long,
    zone: TimeZone = TimeZone.currentSystemDefault(),
    nowEpochMs: Long = Clock.System.now().toEpochMilliseconds(),
): String = formatJobDispatchAt(epochMs, zone, nowEpochMs)
