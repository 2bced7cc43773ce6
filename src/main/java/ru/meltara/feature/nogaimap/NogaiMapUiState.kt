/*
 * Holds the immutable state of the map screen: camera with a focus counter, markers, dataset
 * install progress, and a search query with its results. Derived flags decide whether the search
 * panel shows and which message it shows.
 */
package ru.meltara.feature.nogaimap

import ru.meltara.maps.AspanMapCamera
import ru.meltara.maps.AspanMapMarker
import ru.meltara.maps.GeoDatasetPhase
import ru.meltara.maps.GeographicSearchHit
import ru.meltara.maps.NogaiMapMetadata

/** Минимум символов в запросе (без пробелов по краям), чтобы показать панель поиска. */
const val NogaiMapMinSearchQueryLength = 3

data class NogaiMapUiState(
    val camera: AspanMapCamera = AspanMapCamera(
        target = NogaiMapMetadata.OpeningCameraTarget,
        zoom = NogaiMapMetadata.OpeningZoom,
    ),
    val cameraFocusNonce: Long = 0L,
    val markers: List<AspanMapMarker> = emptyList(),
    val attribution: String = "",
    val datasetPhase: GeoDatasetPhase = GeoDatasetPhase.NotInstalled,
    val mapReady: Boolean = false,
    val searchReady: Boolean = false,
    val installProgress: Float? = null,
    val installProgressLabel: String? = null,
    val searchUnavailableMessage: String? = null,
    val searchQuery: String = "",
    val searchResults: List<GeographicSearchHit> = emptyList(),
    val searchLoading: Boolean = false,
) {
    /**
     * Trimming happens before the length check, so " ab " counts as 2 characters and keeps the
     * panel hidden.
     */
    val showSearchPanel: Boolean
        get() = searchQuery.trim().length >= NogaiMapMinSearchQueryLength

    /**
     * This flag and searchEmpty are never true together, since one needs searchReady false and the
     * other true; both stay false while loading.
     */
    val searchUnavailable: Boolean
        get() = showSearchPanel && !searchReady && !searchLoading

    val searchEmpty: Boolean
        get() = showSearchPanel && searchReady && searchResults.isEmpty() && !searchLoading
}
