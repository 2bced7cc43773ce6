/*
 * Plain value snapshot of install flag, version, row count, readiness and an optional error.
 */
package ru.meltara.maps

data class GeoSearchDiagnostics(
    val installed: Boolean,
    val version: String?,
    val rowCount: Int,
    val ready: Boolean,
    val lastError: String? = null,
)
