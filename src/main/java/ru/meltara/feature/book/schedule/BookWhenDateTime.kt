/*
 * Converts Russian-style day.month.year and hour:minute text to epoch milliseconds and back.
 * parseRuDateTime splits each input with parseDateParts and parseTimeParts, range-checks the
 * numbers and resolves them in a time zone. formatRuScheduledAt goes the other way, and
 * formatRuDateDigits strips its output back to the eight date digits that parseDateParts accepts.
 */
package ru.meltara.feature.book.schedule

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * Returns epoch milliseconds, or null for input that fails to split, falls outside the ranges, is
 * not a real calendar date or does not exist in the zone.
 */
@OptIn(ExperimentalTime::class)
internal fun parseRuDateTime(
    date: String,
    time: String,
    zone: TimeZone = TimeZone.currentSystemDefault(),
): Long? {
    val dateParts = parseDateParts(date) ?: return null
    val timeParts = parseTimeParts(time) ?: return null
    val (day, month, year) = dateParts
    val (hour, minute) = timeParts
    // Day is only checked against 1..31 here, so a date like 31.02.2024 passes this line and is
    // rejected when the LocalDateTime constructor throws below.
    if (year < 2020 || month !in 1..12 || day !in 1..31 || hour !in 0..23 || minute !in 0..59) return null
    return try {
        val ldt = LocalDateTime(year, month, day, hour, minute)
        val instant = ldt.toInstant(zone)
        // Reject local times that do not exist in the zone (e.g. DST gaps).
        if (instant.toLocalDateTime(zone) != ldt) null else instant.toEpochMilliseconds()
    } catch (_: Exception) {
        null
    }
}

internal fun parseDateParts(date: String): Triple<Int, Int, Int>? {
    // Separators are dropped first, so "25.12.2024" and "25122024" both give 25122024, which
    // splits into day 25, month 12 and year 2024; no ranges are checked here.
    val digits = date.filter(Char::isDigit)
    val parts =
        if (digits.length == 8) {
            listOf(
                digits.substring(0, 2),
                digits.substring(2, 4),
                digits.substring(4, 8),
            )
        } else {
            // Any other digit count falls back to splitting the trimmed text, which must still
            // yield exactly three integer parts.
            date.trim().split(*charArrayOf())
        }
    if (parts.size != 3) return null
    val day = parts[0].toIntOrNull() ?: return null
    val month = parts[1].toIntOrNull() ?: return null
    val year = parts[2].toIntOrNull() ?: return null
    return Triple(day, month, year)
}

internal fun parseTimeParts(time: String): Pair<Int, Int>? {
    // Same scheme as dates: "09:30" gives 0930, read as hour 9 and minute 30.
    val digits = time.filter(Char::isDigit)
    val parts =
        if (digits.length == 4) {
            listOf(digits.substring(0, 2), digits.substring(2, 4))
        } else {
            time.trim().split(*charArrayOf())
        }
    if (parts.size != 2) return null
    val hour = parts[0].toIntOrNull() ?: return null
    val minute = parts[1].toIntOrNull() ?: return null
    return hour to minute
}

internal fun formatRuDateDigits(
    epochMs: Long,
    zone: TimeZone = TimeZone.currentSystemDefault(),
): String {
    // Non-positive epochs count as no value and format to the empty string.
    if (epochMs <= 0L) return ""
    // Keeps only the part before the middle dot, so "05.03.2024 · 09:07" becomes 05032024, which
    // parseDateParts reads back.
    return formatRuScheduledAt(epochMs, zone).substringBefore('·').filter(Char::isDigit)
}

@OptIn(ExperimentalTime::class)
internal fun formatRuScheduledAt(
    epochMs: Long,
    zone: TimeZone = TimeZone.currentSystemDefault(),
): String {
    if (epochMs <= 0L) return ""
    val local = Instant.fromEpochMilliseconds(epochMs).toLocalDateTime(zone)
    val date =
        buildString {
            // Day, month, hour and minute are zero-padded to two digits, matching the eight- and
            // four-digit forms the parsers split.
            append(local.dayOfMonth.toString().padStart(2, '0'))
            append('.')
            append(local.monthNumber.toString().padStart(2, '0'))
            append('.')
            append(local.year)
        }
    val time =
        buildString {
            append(local.hour.toString().padStart(2, '0'))
            append(':')
            append(local.minute.toString().padStart(2, '0'))
        }
    return "$date · $time"
}
