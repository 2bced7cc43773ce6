package ru.meltara.feature.book.confirm

/** Дистанция маршрута в удобном формате. */
sealed interface FormattedTripDistance {
    /**
     * Whole meters, used below one kilometre.
     */
    data class Meters(val meters: Int) : FormattedTripDistance
    /**
     * Kilometres as ready text, e.g. "1,2" or "12".
     */
    data class Kilometers(val value: String) : FormattedTripDistance
}
