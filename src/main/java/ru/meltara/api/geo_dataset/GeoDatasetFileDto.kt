/*
 * Describes one dataset file: relative path, sha256 string, size, optional component.
 */
package ru.meltara.api.geo_dataset

data class GeoDatasetFileDto(
    val relativePath: String,
    val sha256: String,
    val bytes: Long,
    val component: String = "",
)
