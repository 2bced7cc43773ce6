package ru.meltara.domain.model

/** Upstream catalog/dataset metadata. */
data class PlaceCatalogMeta(
    val datasetVersion: String,
    val schemaVersion: String = "",
    val pipelineVersion: String = "",
    val sourceTimestamp: String = "",
    val replicationSequence: Long = 0,
    val artifactUrl: String = "",
    val artifactChecksumSha256: String = "",
    val artifactBytes: Long = 0,
    val placeCount: Int = 0,
    val attribution: String = "",
    val sourceVersion: String = "",
)
