/*
 * Converts raw meters and seconds into display-ready distance and duration variants, clamping
 * negatives to zero; a separate check reports whether any estimate value is present.
 */
package ru.meltara.feature.book.confirm

internal fun formatTripDistance(distanceMeters: Long): FormattedTripDistance {
    val distance = distanceMeters.coerceAtLeast(0L)
    return if (distance < METERS_PER_KILOMETER) {
        FormattedTripDistance.Meters(meters = distance.toInt())
    } else {
        // Rounds half up to tenths of a kilometer, since METERS_PER_KILOMETER / 20 is 50: 1450 m
        // gives (1450 + 50) / 100 = 15, shown as 1,5.
        val decikilometers = ((distance + METERS_PER_KILOMETER / 20L) / 100L).toInt()
        val wholeKilometers = decikilometers / 10
        val fractionalKilometers = decikilometers % 10

        // Below 10 km a nonzero tenth is shown after a comma; from 10 km it is dropped, so 12750 m
        // gives 128 and shows as 12.
        val value = if (wholeKilometers < 10 && fractionalKilometers != 0) {
            "$wholeKilometers,$fractionalKilometers"
        } else {
            wholeKilometers.toString()
        }

        FormattedTripDistance.Kilometers(value = value)
    }
}

internal fun formatTripDuration(durationSeconds: Long): FormattedTripDuration {
    val seconds = durationSeconds.coerceAtLeast(0L)
    return when {
        seconds < 60L -> FormattedTripDuration.LessThanMinute

        else -> {
            // Rounds up to whole minutes: 61 s gives 2, and 3600 s gives 60, which becomes 1 hour
            // 0 minutes.
            val totalMinutes = ((seconds + 59L) / 60L).toInt()
            if (totalMinutes < 60) {
                FormattedTripDuration.Minutes(minutes = totalMinutes)
            } else {
                FormattedTripDuration.HoursMinutes(
                    hours = totalMinutes / 60,
                    minutes = totalMinutes % 60,
                )
            }
        }
    }
}

internal fun hasTripEstimateContent(
    distanceMeters: Long?,
    durationSeconds: Long?,
    fareMinor: Long?,
): Boolean = distanceMeters != null || durationSeconds != null || fareMinor != null

private const val METERS_PER_KILOMETER = 1_000L
