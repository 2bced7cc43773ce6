package ru.meltara.maps

/** Outcome of an install or update attempt. */
data class DatasetInstallResult(
    val datasetId: GeographicDatasetId,
    val version: String,
    val rootPath: String,
    val copiedFromBundle: Boolean,
    /** Previous active root to retire; null if none. */
    val previousRootToRetire: String? = null,
)
