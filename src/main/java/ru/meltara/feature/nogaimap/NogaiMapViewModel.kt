/*
 * Keeps one NogaiMapUiState up to date from the GeoDataManager status flow, runs a debounced place
 * search, and emits one-off screen events. Status snapshots always pass through applySnapshot.
 * Typed text goes through onSearchQueryChange into the searchQuery flow, then through debounce and
 * collectLatest into runSearch, which writes searchResults. ensureSearchLoaded prepares the search
 * data one load at a time and then re-emits the pending query. Picking a result moves the camera
 * and bumps cameraFocusNonce, which the startup metadata step checks before it sets the opening
 * camera.
 */
package ru.meltara.feature.nogaimap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltara.ui.UiRes
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.nogai_map_search_no_location
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.asAppFailure
import ru.meltara.maps.AspanMapCamera
import ru.meltara.maps.GeoDataManager
import ru.meltara.maps.GeoDatasetPhase
import ru.meltara.maps.GeoDatasetSnapshot
import ru.meltara.maps.GeographicSearchHit
import ru.meltara.maps.NogaiMapMetadata
import ru.meltara.maps.NogaiMapResources

class NogaiMapViewModel(
    private val geo: GeoDataManager,
) : ViewModel() {

    private val _uiState = MutableStateFlow(NogaiMapUiState())
    val state: StateFlow<NogaiMapUiState> = _uiState.asStateFlow()

    /**
     * Because of the extra buffer and DROP_OLDEST, emit never suspends. With replay at zero, an
     * event emitted while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<NogaiMapScreenEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<NogaiMapScreenEvent> = _events.asSharedFlow()

    /**
     * A one-slot buffer with DROP_OLDEST makes tryEmit always succeed. If the collector falls
     * behind, only the newest query is kept.
     */
    private val searchQuery = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Holds the running search-data load so that ensureSearchLoaded does not start a second one in
     * parallel.
     */
    private var searchLoadJob: Job? = null

    init {
        // Fills the state from the current status at once, before the collecting coroutine starts.
        applySnapshot(geo.status.value)
        viewModelScope.launch {
            geo.status.collect { applySnapshot(it) }
        }
        // Startup runs in order: unload the search data, prepare the map, unload the search data
        // again, then load styles and metadata. A map failure is reported as an event, and the
        // remaining steps still run.
        viewModelScope.launch {
            geo.unloadSearch()
            applySnapshot(geo.status.value)

            geo.ensureMapReady().onFailure { throwable ->
                _events.emit(
                    NogaiMapScreenEvent.Failed(
                        throwable.asAppFailure(),
                    ),
                )
            }
            geo.unloadSearch()

            // Failures to warm the styles are ignored. If metadata fails to load, camera and
            // attribution stay as they were.
            runCatching { NogaiMapResources.warmPreparedStyles() }
            val meta = runCatching { NogaiMapResources.loadMetadata() }.getOrNull()
            if (meta != null) {
                _uiState.update { s ->
                    // Keep a camera the user already focused; otherwise open at the default target.
                    val camera = if (s.cameraFocusNonce > 0L) {
                        s.camera
                    } else {
                        AspanMapCamera(NogaiMapMetadata.OpeningCameraTarget, NogaiMapMetadata.OpeningZoom)
                    }
                    s.copy(
                        camera = camera,
                        attribution = meta.attribution,
                    )
                }
            }
            // Reads the status once more, since the steps above may have changed it without a new
            // collected value.
            applySnapshot(geo.status.value)
        }
        viewModelScope.launch {
            // For example, "kaz" followed by "kaza" within 350 ms reaches the collector only as
            // "kaza". collectLatest also cancels a search still running when a newer query
            // arrives.
            searchQuery
                .debounce(SEARCH_DEBOUNCE_MS.milliseconds)
                .collectLatest { query ->
                    if (query.length < MIN_QUERY_LENGTH) {
                        _uiState.update { it.copy(searchResults = emptyList(), searchLoading = false) }
                        return@collectLatest
                    }
                    _uiState.update { it.copy(searchLoading = true) }
                    try {
                        runSearch(query)
                    } finally {
                        // Clears the spinner only if this query is still the one in the state;
                        // otherwise the newer query's run owns the flag.
                        if (_uiState.value.searchQuery.trim() == query) {
                            _uiState.update { it.copy(searchLoading = false) }
                        }
                    }
                }
        }
    }

    /**
     * Stores the raw text but searches on the trimmed text. For example, " ab " trims to length 2,
     * which is below 3, so results are cleared.
     */
    fun onSearchQueryChange(query: String) {
        _uiState.update { it.copy(searchQuery = query) }
        val trimmed = query.trim()
        if (trimmed.length < MIN_QUERY_LENGTH) {
            _uiState.update { it.copy(searchResults = emptyList(), searchLoading = false) }
            // Emitting an empty query replaces any longer query still waiting in the debounce, so
            // stale results cannot come back.
            searchQuery.tryEmit("")
            return
        }
        ensureSearchLoaded()
        searchQuery.tryEmit(trimmed)
    }

    /**
     * Moves the camera to a hit that has coordinates. A hit without coordinates only produces a
     * warning notice.
     */
    fun onSearchResultSelected(hit: GeographicSearchHit) {
        val lat = hit.latitude
        val lon = hit.longitude
        if (!hit.hasCoordinates || lat == null || lon == null) {
            viewModelScope.launch {
                _events.emit(
                    NogaiMapScreenEvent.Notice(
                        SnackbarType.Warning,
                        UiRes.string.nogai_map_search_no_location,
                    ),
                )
            }
            return
        }
        val target = GeoPoint(lat, lon)
        // The empty query cancels any search in flight through collectLatest.
        searchQuery.tryEmit("")
        _uiState.update { s ->
            s.copy(
                camera = AspanMapCamera(target, SearchResultZoom),
                cameraFocusNonce = s.cameraFocusNonce + 1L,
                markers = emptyList(),
                searchQuery = "",
                searchResults = emptyList(),
            )
        }
    }

    fun onBack() {
        viewModelScope.launch {
            _events.emit(NogaiMapScreenEvent.Back)
        }
    }

    /**
     * Returns early while a load is active. Otherwise it shows loading, waits for geo.ensureReady,
     * and reports an error only when the map is also not ready.
     */
    private fun ensureSearchLoaded() {
        if (searchLoadJob?.isActive == true) return
        searchLoadJob = viewModelScope.launch {
            _uiState.update { it.copy(searchLoading = true) }
            val result = geo.ensureReady()
            val error = result.exceptionOrNull()
            if (error != null && !geo.status.value.mapReady) {
                _events.emit(
                    NogaiMapScreenEvent.Failed(
                        error.asAppFailure(),
                    ),
                )
            }
            applySnapshot(geo.status.value)
            _uiState.update { it.copy(searchLoading = false) }
            // Re-sends the current query, because runSearch drops a query that arrives before the
            // search data is installed.
            val pending = _uiState.value.searchQuery.trim()
            if (pending.length >= MIN_QUERY_LENGTH && _uiState.value.searchReady) {
                searchQuery.tryEmit(pending)
            }
        }
    }

    /**
     * The checks on the state query inside onSuccess and onFailure use non-local returns. Result
     * lambdas are inline, so these returns leave runSearch.
     */
    private suspend fun runSearch(query: String) {
        if (query.length < MIN_QUERY_LENGTH) {
            _uiState.update { it.copy(searchResults = emptyList()) }
            return
        }
        // While the search data is not installed, results are cleared and a load is started. The
        // load re-sends the query once it finishes.
        if (!geo.status.value.search.installed) {
            _uiState.update { it.copy(searchResults = emptyList()) }
            ensureSearchLoaded()
            return
        }
        geo.search(query, SearchFetchLimit)
            .onSuccess { hits ->
                // Ignore results for a query the user has already changed.
                if (_uiState.value.searchQuery.trim() != query) return
                // Settlements are listed before other places.
                val settlements = hits.filter { it.placeType == "settlement" }
                val rest = hits.filter { it.placeType != "settlement" }
                val merged = (settlements + rest)
                    .distinctBy { it.id }
                    .take(SearchResultLimit)
                _uiState.update { it.copy(searchResults = merged) }
            }
            .onFailure { throwable ->
                if (_uiState.value.searchQuery.trim() != query) return
                _uiState.update { it.copy(searchResults = emptyList()) }
                _events.emit(NogaiMapScreenEvent.Failed(throwable.asAppFailure()))
            }
    }

    /**
     * Copies the dataset fields into the state, and drops existing results whenever search is not
     * ready.
     */
    private fun applySnapshot(snap: GeoDatasetSnapshot) {
        _uiState.update { s ->
            s.copy(
                datasetPhase = snap.phase,
                mapReady = snap.mapReady,
                searchReady = snap.searchReady,
                installProgress = snap.progress,
                installProgressLabel = snap.progressLabel,
                searchUnavailableMessage = snap.searchUnavailableMessage(),
                searchResults = if (snap.searchReady) s.searchResults else emptyList(),
            )
        }
    }

    /**
     * Shows the progress label while the dataset is being installed, updated, validated or is not
     * installed, and lastError when it is Corrupted or Failed. In all other phases no message is
     * shown.
     */
    private fun GeoDatasetSnapshot.searchUnavailableMessage(): String? = when {
        searchReady -> null
        phase == GeoDatasetPhase.Installing ||
            phase == GeoDatasetPhase.Updating ||
            phase == GeoDatasetPhase.Validating ||
            phase == GeoDatasetPhase.NotInstalled -> progressLabel
        phase == GeoDatasetPhase.Corrupted || phase == GeoDatasetPhase.Failed -> lastError
        else -> null
    }

    private companion object {
        /**
         * At most 40 hits are fetched and at most 20 are shown. Queries need at least 3 characters
         * after trimming and wait 350 ms. A selected result opens at zoom 17.
         */
        const val SearchFetchLimit = 40
        const val SearchResultLimit = 20
        const val MIN_QUERY_LENGTH = 3
        const val SEARCH_DEBOUNCE_MS = 350L
        const val SearchResultZoom = 17.0
    }
}
