/*
 * Backs an address picker screen where a location comes from place search, a saved address, a
 * free-form entry screen or the point under the map center. UI callbacks write one immutable
 * AddressPickerUiState through _uiState and send one-shot navigation and snackbar requests through
 * _events. Query text and camera-idle points go through their own one-slot flows. They are
 * debounced there, then handled with collectLatest by AddressSearchHandler and MapCenterHandler,
 * which read and update this view model's internal state. Every app-driven camera move calls
 * suppressCameraIdleBriefly first, so the idle that follows is not resolved as a manual pan and
 * does not overwrite the chosen location.
 */
package ru.meltara.feature.addresspicker.picker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltara.ui.UiRes
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.feedback_request_in_progress
import com.meltara.ui.map.MapLocationSettingsTarget
import com.meltara.ui.map.MapMyLocationController
import com.meltara.ui.map.MapMyLocationUiState
import com.meltara.ui.nogai_map_search_no_location
import com.meltara.ui.yol_address_picker_need_point
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.Place
import ru.meltara.domain.model.PlaceProximity
import ru.meltara.domain.model.SavedAddress
import ru.meltara.domain.model.SelectedLocation
import ru.meltara.domain.model.SelectionSource
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.model.distanceMetersTo
import ru.meltara.domain.model.toSelectedLocation
import ru.meltara.domain.repository.LocationRepository
import ru.meltara.domain.usecase.FindNearestPlaceUseCase
import ru.meltara.domain.usecase.FindNearestStreetUseCase
import ru.meltara.domain.usecase.ListAddressesUseCase
import ru.meltara.domain.usecase.ListPlaceSettlementsUseCase
import ru.meltara.domain.usecase.SearchPlacesUseCase
import ru.meltara.domain.usecase.SyncAddressesUseCase
import ru.meltara.domain.usecase.SyncPlaceCatalogUseCase
import ru.meltara.feature.addresspicker.AddressPickerLaunch
import ru.meltara.feature.addresspicker.AddressPickerLaunchHolder
import ru.meltara.feature.addresspicker.AddressPickerMode
import ru.meltara.feature.addresspicker.AddressPickerPurpose
import ru.meltara.feature.addresspicker.FreeFormResultHolder
import ru.meltara.maps.GeoData
import ru.meltara.maps.NogaiMapMetadata
import ru.meltara.maps.installDefaultNogaiGeoDataManager

/**
 * routeMode and routePurpose are used only to build the fallback launch when the holder has no
 * pending one.
 */
class AddressPickerViewModel(
    private val launchHolder: AddressPickerLaunchHolder,
    private val listAddresses: ListAddressesUseCase,
    private val syncAddresses: SyncAddressesUseCase,
    internal val searchPlaces: SearchPlacesUseCase,
    private val syncPlaceCatalog: SyncPlaceCatalogUseCase,
    private val findNearestPlace: FindNearestPlaceUseCase,
    private val findNearestStreet: FindNearestStreetUseCase,
    private val listPlaceSettlements: ListPlaceSettlementsUseCase,
    private val freeFormResultHolder: FreeFormResultHolder,
    locationRepository: LocationRepository,
    routeMode: AddressPickerMode = AddressPickerMode.Origin,
    private val routePurpose: AddressPickerPurpose = AddressPickerPurpose.BookPickup,
) : ViewModel() {

    /**
     * Its uiState is mirrored into myLocationState. Its onClick and onPermissionResult return
     * effects, which handleMyLocationEffect turns into events or state.
     */
    private val myLocation = MapMyLocationController(locationRepository)

    /**
     * Internal so the helper handlers and collectors can read and update it. Every write goes
     * through update, so concurrent writers each copy the latest state.
     */
    internal val _uiState = MutableStateFlow(AddressPickerUiState())
    val state: StateFlow<AddressPickerUiState> = _uiState.asStateFlow()

    /**
     * Eight extra slots with DROP_OLDEST mean emit never suspends. With no replay, an event sent
     * while nothing collects is not kept.
     */
    internal val _events = MutableSharedFlow<AddressPickerScreenEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<AddressPickerScreenEvent> = _events.asSharedFlow()

    private var searchJob: Job? = null
    /**
     * One slot with DROP_OLDEST lets tryEmit always succeed, and only the newest pending query
     * survives until the debounce reads it.
     */
    private val searchQuery = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Same one-slot buffer as searchQuery, so a burst of idle callbacks keeps only the latest
     * point.
     */
    private val cameraIdle = MutableSharedFlow<GeoPoint>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Timer that clears suppressCameraIdle; it is kept so a new suppression can cancel it and
     * restart the window.
     */
    private var ignoreCameraIdleJob: Job? = null

    /** True briefly after the app itself moves the camera, so that move is not handled as a manual map pan. */
    internal var suppressCameraIdle: Boolean = false

    /**
     * Taken from the holder at construction. If the holder returns null, a launch is built from
     * the constructor's route mode and purpose.
     */
    private var launch: AddressPickerLaunch =
        launchHolder.consume()
            ?: AddressPickerLaunch(routeMode, routePurpose)

    init {
        // Runs before the collectors start, so the initial selection and camera are in state
        // before any map or search work reads them.
        applyLaunch(launch)

        viewModelScope.launch {
            myLocation.uiState.collect(MapLocatingCollector(this@AddressPickerViewModel))
        }

        viewModelScope.launch {
            listAddresses.observe().collect(SavedAddressesCollector(this@AddressPickerViewModel))
        }

        // The sync completes before the one-shot list read. A failing list read becomes a Failed
        // event, and a success writes the same savedAddresses field as the observer above.
        viewModelScope.launch {
            syncAddresses()
            listAddresses()
                .onSuccess { addresses ->
                    _uiState.update { it.copy(savedAddresses = addresses) }
                }
                .onFailure { e ->
                    _events.emit(AddressPickerScreenEvent.Failed(e.asAppFailure()))
                }
        }

        viewModelScope.launch {
            // Reuses the installed GeoData manager or installs the default one. Its status
            // snapshots set mapReady, searchReady and catalogSyncing.
            val geoData = GeoData.getOrNull() ?: installDefaultNogaiGeoDataManager()
            geoData.status.collect(GeoDatasetCollector(this@AddressPickerViewModel))
        }

        viewModelScope.launch {
            val geoData = GeoData.getOrNull() ?: installDefaultNogaiGeoDataManager()
            // The catalog sync waits for map data. Settlements load only after a successful sync,
            // and a failure leaves searchReady false without notice.
            geoData.ensureMapReady()
            syncPlaceCatalog()
                .onSuccess {
                    _uiState.update { it.copy(searchReady = true) }
                    loadCatalogSettlements()
                }
        }

        // Debounce waits for 250 ms without typing, distinctUntilChanged skips a repeat of the
        // same trimmed query, and collectLatest cancels a running search when a newer query
        // arrives. Example: typing "abc" then "abcd" within 250 ms searches only "abcd". A
        // searched query, then a too-short one (sent as ""), then the same query again, each after
        // a pause, is searched twice, because the empty value breaks the run.
        searchJob = viewModelScope.launch {
            searchQuery
                .debounce(SEARCH_DEBOUNCE_MS)
                .distinctUntilChanged()
                .collectLatest { query -> AddressSearchHandler(this@AddressPickerViewModel).handle(query) }
        }

        viewModelScope.launch {
            // There is no distinctUntilChanged here, so settling again on the same point resolves
            // it again. collectLatest cancels an unfinished resolve when a newer point arrives.
            cameraIdle
                .debounce(CAMERA_IDLE_DEBOUNCE_MS)
                .collectLatest { point -> MapCenterHandler(this@AddressPickerViewModel).handle(point) }
        }
    }

    fun onSearchQueryChange(query: String) {
        // The selection is kept only when the query is blank and unchanged, e.g. a repeated ""
        // after a map pin set the field to "". Typing anything, or clearing a non-empty field,
        // drops it.
        _uiState.update {
            it.copy(
                searchQuery = query,
                selected = when {
                    query.isNotBlank() -> null
                    query != it.searchQuery -> null
                    else -> it.selected
                },
            )
        }
        val trimmed = query.trim()
        // A too-short query clears suggestions at once and sends "". That replaces a pending
        // longer query in the debounce, and collectLatest cancels a running search.
        if (trimmed.length < AddressPickerUiState.MIN_QUERY_LENGTH) {
            _uiState.update { it.copy(searchLoading = false, placeSuggestions = emptyList()) }
            searchQuery.tryEmit("")
            return
        }
        // Trimmed, so "abc" and "abc " count as the same query for distinctUntilChanged and for
        // the handler's staleness check.
        searchQuery.tryEmit(trimmed)
    }

    fun onSelectPlace(place: Place) {
        val location = place.toSelectedLocation()
        // The camera moves before the state write. focusOn also starts suppression, so the
        // resulting idle does not replace this place with a map resolution.
        focusOn(location)
        _uiState.update {
            it.copy(
                selected = location,
                searchQuery = location.asSearchFieldText(),
                placeSuggestions = emptyList(),
                mapResolving = false,
            )
        }
    }

    fun onSelectSavedAddress(address: SavedAddress) {
        val location = address.toSelectedLocation()
        // Without coordinates the camera stays put and an Info notice is sent. The address is
        // still selected, and pin labels are cleared instead of refocusing.
        if (location.point == null) {
            viewModelScope.launch {
                _events.emit(
                    AddressPickerScreenEvent.Notice(
                        SnackbarType.Info,
                        UiRes.string.nogai_map_search_no_location,
                    ),
                )
            }
            _uiState.update {
                it.copy(
                    selected = location,
                    searchQuery = location.asSearchFieldText(),
                    placeSuggestions = emptyList(),
                    mapResolving = false,
                    pinTitle = null,
                    pinSubtitle = null,
                )
            }
            return
        }
        focusOn(location)
        _uiState.update {
            it.copy(
                selected = location,
                searchQuery = location.asSearchFieldText(),
                placeSuggestions = emptyList(),
                mapResolving = false,
            )
        }
    }

    /**
     * The default reads the query at call time. The free-form screen's result comes back through
     * FreeFormResultHolder and is picked up in onResumeConsumeFreeForm.
     */
    fun onSelectFreeForm(rawAddress: String = _uiState.value.searchQuery) {
        val prefill = rawAddress.trim()
        viewModelScope.launch {
            _events.emit(AddressPickerScreenEvent.OpenFreeForm(prefill))
        }
    }

    fun onResumeConsumeFreeForm() {
        // Coming back to the screen re-enables actions: a confirm or map resolve left in progress
        // is reset before any free-form result is applied.
        if (_uiState.value.confirming || _uiState.value.mapResolving) {
            _uiState.update { it.copy(confirming = false, mapResolving = false) }
        }
        // When consume returns null, nothing more changes here.
        freeFormResultHolder.consume()?.let { location ->
            _uiState.update {
                it.copy(
                    selected = location,
                    searchQuery = location.asSearchFieldText(),
                    placeSuggestions = emptyList(),
                    confirming = false,
                    mapResolving = false,
                    pinTitle = null,
                    pinSubtitle = null,
                )
            }
        }
    }

    fun onCommentChange(comment: String) {
        // Ignored without a selection. The text is trimmed and blank becomes null, e.g. "  "
        // stores null and " gate 2 " stores "gate 2".
        val current = _uiState.value.selected ?: return
        _uiState.update {
            it.copy(
                selected = current.copy(
                    comment = comment.trim().ifEmpty { null },
                ),
            )
        }
    }

    fun onClearSelection() {
        _uiState.update {
            it.copy(
                selected = null,
                confirming = false,
                mapResolving = false,
                pinTitle = null,
                pinSubtitle = null,
            )
        }
    }

    fun onConfirm() {
        val st = _uiState.value
        // confirming keeps a double tap from emitting Confirmed twice. It stays true until
        // onResumeConsumeFreeForm or onClearSelection resets it, and while it is set, map
        // resolution is skipped.
        if (st.confirming) return
        val selected = st.selected
        // When the state reports it cannot confirm, the user gets the need-point notice instead.
        if (selected == null || !st.canConfirm) {
            onUnavailable(ButtonUnavailable.Disabled)
            return
        }
        _uiState.update { it.copy(confirming = true) }
        viewModelScope.launch {
            _events.emit(AddressPickerScreenEvent.Confirmed(selected))
        }
    }

    fun onBack() {
        viewModelScope.launch {
            _events.emit(AddressPickerScreenEvent.Back)
        }
    }

    fun onUnavailable(reason: ButtonUnavailable) {
        when (reason) {
            ButtonUnavailable.Loading -> viewModelScope.launch {
                _events.emit(
                    AddressPickerScreenEvent.Notice(
                        SnackbarType.Info,
                        UiRes.string.feedback_request_in_progress,
                    ),
                )
            }

            ButtonUnavailable.Disabled -> viewModelScope.launch {
                _events.emit(
                    AddressPickerScreenEvent.Notice(
                        SnackbarType.Info,
                        UiRes.string.yol_address_picker_need_point,
                    ),
                )
            }
        }
    }

    fun onMapCameraIdle(lat: Double, lon: Double) {
        // tryEmit cannot fail on the one-slot drop-oldest buffer. Suppression and the other
        // filters are applied later in MapCenterHandler, after the debounce.
        cameraIdle.tryEmit(GeoPoint(lat, lon))
    }

    fun onMyLocationClick() {
        // A click while already locating is dropped, so a second request is not started from here.
        if (_uiState.value.myLocationState == MapMyLocationUiState.Locating) return
        viewModelScope.launch {
            handleMyLocationEffect(myLocation.onClick())
        }
    }

    fun onLocationPermissionResult(granted: Boolean) {
        viewModelScope.launch {
            handleMyLocationEffect(myLocation.onPermissionResult(granted))
        }
    }

    fun onDismissLocationSettings() {
        _uiState.update { it.copy(locationSettingsTarget = null) }
    }

    fun onConfirmOpenLocationSettings() {
        _uiState.update { it.copy(locationSettingsTarget = null) }
    }

    private suspend fun handleMyLocationEffect(effect: MapMyLocationController.Effect?) {
        // A null effect means the controller needs nothing further. The two settings effects only
        // set locationSettingsTarget, which stays until onDismissLocationSettings or
        // onConfirmOpenLocationSettings clears it.
        when (effect) {
            null -> Unit
            MapMyLocationController.Effect.RequestSystemPermission ->
                _events.emit(AddressPickerScreenEvent.RequestLocationPermission)

            is MapMyLocationController.Effect.CenterCamera ->
                centerOnMyLocation(effect.point)

            is MapMyLocationController.Effect.Failed ->
                _events.emit(AddressPickerScreenEvent.Failed(effect.failure))

            MapMyLocationController.Effect.OpenLocationServicesSettings ->
                _uiState.update {
                    it.copy(locationSettingsTarget = MapLocationSettingsTarget.LocationServices)
                }

            MapMyLocationController.Effect.OpenAppPermissionSettings ->
                _uiState.update {
                    it.copy(locationSettingsTarget = MapLocationSettingsTarget.AppPermission)
                }
        }
    }

    private fun centerOnMyLocation(point: GeoPoint) {
        suppressCameraIdleBriefly()
        // Keeps the user's zoom if it is within 14 to 18, otherwise uses 16; e.g. zoom 12 becomes
        // 16 and 15.5 stays 15.5.
        val zoom = _uiState.value.cameraZoom.takeIf { it in 14.0..18.0 } ?: 16.0
        // Incrementing cameraFocusNonce makes the new state unequal to the old one even when the
        // point repeats, so the StateFlow still emits it. This is the only path that animates the
        // camera.
        _uiState.update {
            it.copy(
                cameraLat = point.latitude,
                cameraLon = point.longitude,
                cameraZoom = zoom,
                cameraFocusNonce = it.cameraFocusNonce + 1L,
                cameraAnimate = true,
                pinTitle = null,
                pinSubtitle = null,
            )
        }
    }

    /**
     * Ставит пин в центр карты и уточняет адрес под ним по ближайшему дому или улице.
     */
    internal suspend fun resolveMapCenter(point: GeoPoint) {
        // A comment survives re-panning only if the current selection already came from the map.
        // The comment on a search or saved-address selection is dropped.
        val preserveComment = _uiState.value.selected
            ?.takeIf { it.source == SelectionSource.MapSelection }
            ?.comment
        val mapPoint = mapSelectionAt(point, preserveComment)
        // The bare pin is shown at once, with the query cleared and mapResolving set, before the
        // lookups run.
        _uiState.update {
            it.copy(
                placeSuggestions = emptyList(),
                searchQuery = "",
                selected = mapPoint,
                mapResolving = true,
            )
        }

        // The result of this lookup is treated as the nearest house below.
        findNearestPlace(point, 18.0)
            .onSuccess { nearestHouse ->
                if (_uiState.value.confirming) {
                    _uiState.update { it.copy(mapResolving = false) }
                    return
                }
                // The user cleared the pin and typed a search meanwhile, so their input wins over
                // the map result.
                if (_uiState.value.selected == null &&
                    _uiState.value.searchQuery.isNotBlank()
                ) {
                    _uiState.update { it.copy(mapResolving = false) }
                    return
                }

                // A failed street lookup counts as no street, so the house can still decide the
                // result.
                val nearestStreet = findNearestStreet(
                    point,
                    PlaceProximity.streetContextRadiusMeters,
                ).getOrNull()

                val resolved = resolvePinSelection(
                    point = point,
                    nearestHouse = nearestHouse,
                    nearestStreet = nearestStreet,
                    preserveComment = preserveComment,
                )
                // When no candidate qualifies, the bare pin from the start stays selected.
                _uiState.update {
                    it.copy(
                        selected = resolved ?: mapPoint,
                        mapResolving = false,
                        pinTitle = null,
                        pinSubtitle = null,
                    )
                }
            }
            .onFailure {
                // On lookup failure the pin stays a bare coordinate with no address, unless the user
                // cleared it and typed a search meanwhile.
                _uiState.update {
                    if (it.selected == null && it.searchQuery.isNotBlank()) {
                        it.copy(mapResolving = false)
                    } else {
                        it.copy(selected = mapPoint, mapResolving = false)
                    }
                }
            }
    }

    /**
     * Под пином — здание, если оно не дальше 10 м и ближе дороги более чем на 3 м.
     * Иначе — улица в пределах 18 м, дом в пределах 18 м или контекст ближайшей улицы.
     */
    private suspend fun resolvePinSelection(
        point: GeoPoint,
        nearestHouse: Place?,
        nearestStreet: Place?,
        preserveComment: String?,
    ): SelectedLocation? {
        val houseDistance = nearestHouse?.point?.let { hp -> point.distanceMetersTo(hp) }
        val streetDistance = nearestStreet?.point?.let { sp -> point.distanceMetersTo(sp) }

        // The building wins only if it is within BuildingSnapMeters and more than 3 m nearer than
        // the street. Example: a house at 6 m and a street at 8 m give 6 + 3 = 9, which is not
        // below 8, so the street branch is tried next even if 6 m is inside the snap distance.
        val containingBuilding =
            nearestHouse != null &&
                houseDistance != null &&
                houseDistance <= PlaceProximity.BuildingSnapMeters &&
                (streetDistance == null || houseDistance + 3.0 < streetDistance)

        // Branches are tried in order. A close street therefore beats a house that is only within
        // 18 m, and a house beats a street that is only within the context radius.
        when {
            // The repeated null check lets nearestHouse smart-cast. The house's address is kept,
            // but the point becomes the pin's point and the source becomes MapSelection.
            containingBuilding && nearestHouse != null -> {
                val house = nearestHouse.withSettlementHint(settlementHintFor(point, nearestHouse))
                val base = house.toSelectedLocation()
                return base.copy(
                    point = point,
                    comment = preserveComment,
                    source = SelectionSource.MapSelection,
                )
            }

            nearestStreet != null && streetDistance != null && streetDistance <= PlaceProximity.RoadOnMeters ->
                return nearestStreet.toMapContextSelection(point, preserveComment)

            // A house within 18 m wins when it is no farther than the street or there is no
            // street. Example: a house at 12 m and a street at 15 m that missed the RoadOnMeters
            // branch gives the house, since 12 ≤ 15.
            nearestHouse != null && houseDistance != null && houseDistance <= 18.0 &&
                (streetDistance == null || houseDistance <= streetDistance) -> {
                val house = nearestHouse.withSettlementHint(settlementHintFor(point, nearestHouse))
                val base = house.toSelectedLocation()
                return base.copy(
                    point = point,
                    comment = preserveComment,
                    source = SelectionSource.MapSelection,
                )
            }

            nearestStreet != null && streetDistance != null &&
                streetDistance <= PlaceProximity.streetContextRadiusMeters ->
                return nearestStreet.toMapContextSelection(point, preserveComment)

            else -> {
                // Last attempt: a fresh nearest-place lookup within the street context radius. A
                // failure or empty result returns null, and the caller keeps the bare pin.
                val streetFallback = findNearestPlace(
                    point,
                    PlaceProximity.streetContextRadiusMeters,
                ).getOrNull()
                return streetFallback?.toMapContextSelection(point, preserveComment)
            }
        }
    }

    /**
     * Bare coordinate selection: only the point, the comment and the MapSelection source are set,
     * and every other positional field is null.
     */
    private fun mapSelectionAt(
        point: GeoPoint,
        comment: String? = null,
    ): SelectedLocation = SelectedLocation(
        point,
        null,
        null,
        null,
        null,
        null,
        null,
        comment,
        SelectionSource.MapSelection,
    )

    private fun applyLaunch(launch: AddressPickerLaunch) {
        val initial = launch.initial
        val point = initial?.point
        // requireCoordinates is false only in Save mode.
        val requireCoordinates = launch.mode != AddressPickerMode.Save
        _uiState.update { state ->
            if (point != null) {
                // With an initial point the camera jumps there without animation at SelectedZoom,
                // and the nonce bump makes the focus a new state.
                state.copy(
                    mode = launch.mode,
                    requireCoordinates = requireCoordinates,
                    selected = initial,
                    confirming = false,
                    cameraLat = point.latitude,
                    cameraLon = point.longitude,
                    cameraZoom = AddressPickerUiState.SelectedZoom,
                    cameraFocusNonce = state.cameraFocusNonce + 1L,
                    cameraAnimate = false,
                    pinTitle = null,
                    pinSubtitle = null,
                )
            } else {
                // Without a point the camera opens on the map's default center and zoom. The nonce
                // is not bumped and no suppression starts.
                state.copy(
                    mode = launch.mode,
                    requireCoordinates = requireCoordinates,
                    selected = initial,
                    confirming = false,
                    cameraLat = NogaiMapMetadata.OpeningCenterLatitude,
                    cameraLon = NogaiMapMetadata.OpeningCenterLongitude,
                    cameraZoom = NogaiMapMetadata.OpeningZoom,
                    cameraAnimate = false,
                    pinTitle = null,
                    pinSubtitle = null,
                )
            }
        }
        if (point != null) {
            // Keeps the idle from the initial jump from replacing the launch selection with a map
            // resolution.
            suppressCameraIdleBriefly()
        }
    }

    private fun focusOn(location: SelectedLocation) {
        // A location without a point leaves the camera and pin labels unchanged.
        val point = location.point ?: return
        suppressCameraIdleBriefly()
        _uiState.update {
            it.copy(
                cameraLat = point.latitude,
                cameraLon = point.longitude,
                cameraZoom = AddressPickerUiState.SelectedZoom,
                cameraFocusNonce = it.cameraFocusNonce + 1L,
                cameraAnimate = false,
                pinTitle = null,
                pinSubtitle = null,
            )
        }
    }

    private fun suppressCameraIdleBriefly() {
        // Cancelling the old timer restarts the 700 ms window from the latest move. Example: calls
        // at 0 and 500 ms keep suppression until 1200 ms. An idle 300 ms after a move passes the
        // 280 ms debounce at 580 ms, still inside the window, so MapCenterHandler skips it.
        ignoreCameraIdleJob?.cancel()
        suppressCameraIdle = true
        ignoreCameraIdleJob = viewModelScope.launch {
            delay(IGNORE_CAMERA_IDLE_MS)
            suppressCameraIdle = false
        }
    }

    private suspend fun loadCatalogSettlements() {
        // Only a success writes catalogSettlements; on failure the field keeps its value.
        listPlaceSettlements()
            .onSuccess { settlements ->
                _uiState.update { it.copy(catalogSettlements = settlements) }
            }
    }

    private suspend fun settlementHintFor(point: GeoPoint, place: Place): String? {
        // A place that already names its settlement needs no hint, so null is returned.
        if (place.settlement.isNotBlank()) return null
        // Otherwise it borrows the trimmed settlement of the nearest place within the street
        // context radius. A blank name or a failed lookup gives null.
        val street = findNearestPlace(point, PlaceProximity.streetContextRadiusMeters).getOrNull()
        return street?.settlement?.trim()?.takeIf { it.isNotEmpty() }
    }

    companion object {
        /**
         * CAMERA_IDLE_DEBOUNCE_MS has to stay well below IGNORE_CAMERA_IDLE_MS, or idles from
         * app-driven moves would be handled after suppression ends.
         */
        private const val CAMERA_IDLE_DEBOUNCE_MS = 280L
        private const val IGNORE_CAMERA_IDLE_MS = 700L
        private const val SEARCH_DEBOUNCE_MS = 250L
    }
}
