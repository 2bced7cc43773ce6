/*
 * Serializable tile-file description; every field has a default, so missing JSON keys still
 * decode.
 */
package ru.meltara.maps

import kotlinx.serialization.Serializable

@Serializable
data class NogaiTilesMetadata(
    val format: String = "mbtiles",
    val path: String = "tiles/nogai.mbtiles",
    val sha256: String = "",
    val bytes: Long = 0,
)
