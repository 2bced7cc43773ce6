/*
 * Sealed outcome of a dataset sync: each variant carries a version string or an error message.
 */
package ru.meltara.maps

sealed class GeoSyncOutcome {
    data class UpToDate(val version: String) : GeoSyncOutcome()
    /** Вес bundle (`bytes`), если известен. */
    data class Available(val version: String, val bytes: Long?) : GeoSyncOutcome()
    data class Applied(val version: String) : GeoSyncOutcome()
    data class Failed(val message: String) : GeoSyncOutcome()
    /**
     * A data object with no payload, so all its references are the same instance.
     */
    data object InProgress : GeoSyncOutcome()
    data class NetworkUnavailable(val message: String) : GeoSyncOutcome()
}
