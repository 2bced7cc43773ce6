/*
 * Metadata of one dataset version and its files; releaseSeq defaults to 0 and
 * previousDatasetVersion to null.
 */
package ru.meltara.api.geo_dataset

data class GeoDatasetMetaDto(
    val datasetId: String,
    val datasetVersion: String,
    val schemaVersion: Int,
    val totalBytes: Long,
    val attribution: String,
    val files: List<GeoDatasetFileDto>,
    val releaseSeq: Long = 0L,
    val previousDatasetVersion: String? = null,
)
