/*
 * Lists the display forms of a trip time: under a minute, whole minutes, or hours plus leftover
 * minutes.
 */
package ru.meltara.feature.book.confirm

/** Время поездки в удобном формате. */
sealed interface FormattedTripDuration {
    data object LessThanMinute : FormattedTripDuration
    data class Minutes(val minutes: Int) : FormattedTripDuration
    data class HoursMinutes(val hours: Int, val minutes: Int) : FormattedTripDuration
}
