/*
 * Holds one geographic dataset's status in a single immutable value: its phase, versions,
 * epoch-millisecond timestamps, sizes in bytes, progress, map and search readiness, per-component
 * states and search diagnostics.
 */
package ru.meltara.maps

/**
 * The five update fields have defaults and can be omitted: updateAvailable starts false,
 * datasetEpoch zero, and the rest null.
 */
data class GeoDatasetSnapshot(
    val datasetId: String,
    val phase: GeoDatasetPhase,
    val installedVersion: String?,
    val activeVersion: String?,
    val schemaVersion: Int?,
    val installedAtEpochMs: Long?,
    val lastSuccessfulUpdateEpochMs: Long?,
    val lastUpdateAttemptEpochMs: Long?,
    val lastCheckEpochMs: Long?,
    val datasetBytes: Long?,
    val freeSpaceBytes: Long?,
    val progress: Float?,
    val progressLabel: String?,
    val mapReady: Boolean,
    val searchReady: Boolean,
    val components: List<GeoComponentState>,
    val search: GeoSearchDiagnostics,
    val lastError: String?,
    val updateAvailable: Boolean = false,
    val availableVersion: String? = null,
    val availableBytes: Long? = null,
    val downloadedBytes: Long? = null,
    val datasetEpoch: Long = 0
)
