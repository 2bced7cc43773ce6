/*
 * Formats epoch milliseconds as dd.MM.yyyy, counting whole UTC days, and a byte count as
 * megabytes; both return null for null, zero or negative input.
 */
package ru.meltara.feature.nogaimap

fun formatEpochDate(epochMs: Long?): String? {
    if (epochMs == null || epochMs <= 0L) return null
    val days = epochMs / 86_400_000L
    var year = 1970
    var day = days
    while (true) {
        val leap = (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0))
        val diy = if (leap) 366 else 365
        // Stops once the remaining days fit inside this year, which leaves a zero-based day of the
        // year.
        if (day < diy) break
        day -= diy
        year++
    }
    val leap = (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0))
    val monthDays = intArrayOf(31, if (leap) 29 else 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
    var month = 0
    while (month < 12 && day >= monthDays[month]) {
        day -= monthDays[month]
        month++
    }
    val d = (day + 1).toInt()
    val m = month + 1
    return "${d.toString().padStart(2, '0')}.${m.toString().padStart(2, '0')}.$year"
}

fun formatBytesMb(bytes: Long?): String? {
    if (bytes == null || bytes <= 0L) return null
    val mb = bytes / (1024.0 * 1024.0)
    // Truncates rather than rounds: 1.99 MB shows as "1.9", 2.0 shows as "2", and 50_000 bytes
    // (about 0.047 MB) truncates to 0.0 and shows as "<0.1".
    val truncatedMb = ((mb * 10.0).toInt() / 10.0)
    return when {
        truncatedMb <= 0.0 -> "<0.1"
        (truncatedMb - truncatedMb.toLong().toDouble()) == 0.0 -> truncatedMb.toLong().toString()
        else -> truncatedMb.toString()
    }
}
