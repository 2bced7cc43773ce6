/*
 * Holds map dataset metadata read through kotlinx.serialization, where each field has a default so
 * absent keys still decode. The center list stores longitude before latitude, and the accessors
 * below fall back to fixed defaults. The companion keeps a separate opening camera position and
 * zoom.
 */
package ru.meltara.maps

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.meltara.domain.model.GeoPoint

@Serializable
data class NogaiMapMetadata(
    @SerialName("schema_version") val schemaVersion: Int = 1,
    @SerialName("dataset_version") val datasetVersion: String = "0",
    val bounds: List<Double> = emptyList(),
    val center: List<Double> = emptyList(),
    @SerialName("min_zoom") val minZoom: Double = 8.0,
    @SerialName("max_zoom") val maxZoom: Double = 16.0,
    val attribution: String = "",
    @SerialName("region_name_ru") val regionNameRu: String = "Ногайский район",
    val tiles: NogaiTilesMetadata = NogaiTilesMetadata(),
    val checksums: Map<String, String> = emptyMap()
) {
    /**
     * Index 0 is longitude, so an empty center yields 45.7718148.
     */
    val centerLongitude get() = center.getOrNull(0) ?: DefaultCenterLongitude
    /**
     * A one-element center keeps its longitude but takes the default latitude.
     */
    val centerLatitude get() = center.getOrNull(1) ?: DefaultCenterLatitude

    companion object {
        const val OpeningCenterLatitude = 44.164783
        const val OpeningCenterLongitude = 45.873196
        const val OpeningZoom = 13.0
        const val DefaultCenterLatitude = 44.40409535
        const val DefaultCenterLongitude = 45.7718148
        const val DefaultZoom = 9.0

        /**
         * Passes latitude then longitude, the reverse of the center list order.
         */
        val OpeningCameraTarget = GeoPoint(OpeningCenterLatitude, OpeningCenterLongitude)
    }
}
