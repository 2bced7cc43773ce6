package ru.meltara.maps

/** Итог проверки версии датасета. */
sealed class GeoUpdateCheckResult {
    data class UpToDate(val version: String) : GeoUpdateCheckResult()

    /** Доступна версия [version]; [bytes] — её вес, если известен. */
    data class Available(val version: String, val bytes: Long?) : GeoUpdateCheckResult()

    data class Failed(val message: String) : GeoUpdateCheckResult()

    /**
     * Kept apart from Failed, so a `when` can handle lost connectivity separately.
     */
    data class NetworkUnavailable(val message: String) : GeoUpdateCheckResult()
}
