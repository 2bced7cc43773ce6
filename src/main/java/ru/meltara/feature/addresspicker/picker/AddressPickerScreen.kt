/*
 * Shows an address picker over a map and wires its callbacks to the view model. It collects the
 * view model's state, passes one-shot events to the coordinator, and sends map, search, sheet and
 * location-button actions back to the view model. A location permission request is made by bumping
 * a counter that is handed to LocationPermissionEffect. The settings dialog follows
 * locationSettingsTarget in the state. Until the map has reported ready once, a loading panel and
 * a search bar with no-op selection handlers stand in for the map workspace.
 */
package ru.meltara.feature.addresspicker.picker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.meltara.ui.UiRes
import com.meltara.ui.components.loading.CircularLoader
import com.meltara.ui.components.loading.LoaderSize
import com.meltara.ui.components.text.Text
import com.meltara.ui.layout.ProvideKeyboardDismiss
import com.meltara.ui.layout.closeKeyboardOnTap
import com.meltara.ui.map.CurrentLocationButton
import com.meltara.ui.map.LocationPermissionEffect
import com.meltara.ui.map.MapLocationSettingsDialog
import com.meltara.ui.map.MapWorkspace
import com.meltara.ui.map.MapWorkspaceEvent
import com.meltara.ui.map.SheetAnchor
import com.meltara.ui.map.rememberOpenMapLocationSettings
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.theme.LocalAspanDarkTheme
import com.meltara.ui.yol_address_picker_search_destination
import com.meltara.ui.yol_address_picker_search_origin
import com.meltara.ui.yol_address_picker_search_save
import com.meltara.ui.nogai_map_installing
import com.meltara.ui.nogai_map_preparing
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.usecase.RequestLocationPermissionUseCase
import ru.meltara.feature.addresspicker.AddressPickerCoordinator
import ru.meltara.feature.addresspicker.AddressPickerMode
import ru.meltara.feature.addresspicker.AddressPickerScreenEventHandler
import ru.meltara.maps.AspanMapCamera
import ru.meltara.maps.AspanMapTheme

@Composable
fun AddressPickerScreen(
    coordinator: AddressPickerCoordinator,
    viewModel: AddressPickerViewModel,
) {
    val uiState by viewModel.state.collectAsState()
    val requestLocationPermission = koinInject<RequestLocationPermissionUseCase>()

    // Only the permission callback from the event handler increments this counter, so each request
    // gives LocationPermissionEffect a new requestId: 0 at start, then 1, 2 and so on.
    var locationPermissionRequestId by remember { mutableIntStateOf(0) }
    val openLocationSettings = rememberOpenMapLocationSettings()

    AddressPickerScreenEventHandler(
        events = viewModel.events,
        coordinator = coordinator,
        onRequestLocationPermission = { locationPermissionRequestId++ },
    )

    LocationPermissionEffect(
        requestId = locationPermissionRequestId,
        requestSystemPermission = { requestLocationPermission() },
        onResult = viewModel::onLocationPermissionResult,
    )

    MapLocationSettingsDialog(
        target = uiState.locationSettingsTarget,
        onOpenSettings = {
            val target = uiState.locationSettingsTarget
            viewModel.onConfirmOpenLocationSettings()
            if (target != null) {
                openLocationSettings(target)
            }
        },
        onDismiss = viewModel::onDismissLocationSettings,
    )

    // This exhaustive when gives each of the three picker modes its own search placeholder.
    val searchPlaceholder = when (uiState.mode) {
        AddressPickerMode.Origin -> stringResource(UiRes.string.yol_address_picker_search_origin)
        AddressPickerMode.Destination -> stringResource(UiRes.string.yol_address_picker_search_destination)
        AddressPickerMode.Save -> stringResource(UiRes.string.yol_address_picker_search_save)
    }

    val isDark = LocalAspanDarkTheme.current
    val mapTheme = if (isDark) AspanMapTheme.Dark else AspanMapTheme.Light
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Focus is cleared first, then the keyboard is hidden. If no keyboard controller is available,
    // only focus is cleared. The map's user-interaction event calls this.
    val dismissKeyboard = {
        focusManager.clearFocus()
        keyboardController?.hide()
    }

    // This is keyed only on the camera fields. A change to any other state field keeps the cached
    // toMapContent result until a camera key changes. The focus nonce lets a refocus on the same
    // coordinates still rebuild the content.
    val mapContent = remember(
        uiState.cameraLat,
        uiState.cameraLon,
        uiState.cameraZoom,
        uiState.cameraFocusNonce,
        uiState.cameraAnimate,
    ) {
        uiState.toMapContent()
    }
    // The anchor is fixed, and the workspace's SheetAnchorChanged events are ignored below, so the
    // sheet is always asked to sit at Compact.
    val sheetAnchor = SheetAnchor.Compact
    var savedPlacesSearchExpanded by remember { mutableStateOf(false) }
    var commentFocused by remember { mutableStateOf(false) }
    // This runs whenever the query or the selection changes. It collapses the saved-places panel
    // once the user types non-blank text or a place is selected. For example, a query of only
    // spaces with nothing selected leaves the panel as it was.
    LaunchedEffect(uiState.searchQuery, uiState.selected) {
        if (uiState.searchQuery.isNotBlank() || uiState.selected != null) {
            savedPlacesSearchExpanded = false
        }
    }
    // This is recomputed on every recomposition from the current state and the local expansion
    // flag. The loading branch instead passes its own all-false presentation.
    val topPresentation = addressPickerTopPresentation(uiState, savedPlacesSearchExpanded)
    // There are no keys, so only the camera from the first composition is captured. Later camera
    // moves reach the map through mapContent instead.
    val initialCamera = remember {
        AspanMapCamera(
            target = GeoPoint(uiState.cameraLat, uiState.cameraLon),
            zoom = uiState.cameraZoom,
        )
    }

    // This works as a latch. Once mapReady has been seen true it stays true, so the map workspace
    // is not torn down if mapReady later turns false.
    var mapEverReady by remember { mutableStateOf(false) }
    // SideEffect runs after a composition is applied. The write to mapEverReady then triggers the
    // recomposition that switches to the map branch.
    SideEffect {
        if (uiState.mapReady) mapEverReady = true
    }

    ProvideKeyboardDismiss {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AspanTheme.colors.background)
                .closeKeyboardOnTap(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The map branch and the loading branch are exclusive. The loading branch draws its
            // own search bar so the query can still be typed before the map appears.
            if (mapEverReady) {
                MapWorkspace(
                    content = mapContent,
                    sheetAnchor = sheetAnchor,
                    onEvent = { event ->
                        when (event) {
                            is MapWorkspaceEvent.CameraIdle -> viewModel.onMapCameraIdle(
                                lat = event.camera.target.latitude,
                                lon = event.camera.target.longitude,
                            )
                            // A user gesture on the map closes the keyboard. Sheet anchor and
                            // height changes need no handling here.
                            MapWorkspaceEvent.UserMapInteraction -> dismissKeyboard()
                            is MapWorkspaceEvent.SheetAnchorChanged,
                            is MapWorkspaceEvent.SheetHeightChanged,
                                -> Unit
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    mapTheme = mapTheme,
                    initialCamera = initialCamera,
                    // Only the comment field sits in the sheet, so only its keyboard lifts the
                    // sheet.
                    sheetRisesWithIme = commentFocused,
                    topBar = {
                        AddressPickerSearchChrome(
                            searchValue = uiState.searchQuery,
                            searchPlaceholder = searchPlaceholder,
                            presentation = topPresentation,
                            uiState = uiState,
                            onBack = viewModel::onBack,
                            onSearchChange = viewModel::onSearchQueryChange,
                            onOpenSaved = { savedPlacesSearchExpanded = true },
                            onSelectPlace = viewModel::onSelectPlace,
                            onSelectSaved = viewModel::onSelectSavedAddress,
                            onSelectFreeForm = viewModel::onSelectFreeForm,
                            onSearchFocusChange = { focused -> if (focused) savedPlacesSearchExpanded = true },
                        )
                    },
                    floatingControls = {
                        CurrentLocationButton(
                            state = uiState.myLocationState,
                            onClick = viewModel::onMyLocationClick,
                        )
                    },
                    sheetContent = {
                        AddressPickerSheetContent(
                            uiState = uiState,
                            onConfirm = viewModel::onConfirm,
                            onUnavailable = viewModel::onUnavailable,
                            onCommentChange = viewModel::onCommentChange,
                            onCommentFocusChange = { commentFocused = it },
                        )
                    },
                )
            } else {
                // The panel covers the whole box. The search chrome drawn after it is layered on
                // top at the top centre.
                MapLoadingPanel(
                    syncing = uiState.catalogSyncing,
                    modifier = Modifier.fillMaxSize(),
                )
                // Results, the saved entry and the saved list are all hidden here, and the
                // selection callbacks do nothing. Back and query edits still reach the view model,
                // so text typed during loading carries over once the map is ready. No focus
                // callback is passed, so focusing the search does not expand saved places.
                AddressPickerSearchChrome(
                    searchValue = uiState.searchQuery,
                    searchPlaceholder = searchPlaceholder,
                    presentation = AddressPickerTopPresentation(
                        showSearchResults = false,
                        showSavedEntry = false,
                        showSavedList = false,
                    ),
                    uiState = uiState,
                    onBack = viewModel::onBack,
                    onSearchChange = viewModel::onSearchQueryChange,
                    onOpenSaved = {},
                    onSelectPlace = {},
                    onSelectSaved = {},
                    onSelectFreeForm = {},
                    modifier = Modifier.align(Alignment.TopCenter),
                )
            }
        }
    }
}

/**
 * A full-area panel that shows a large spinner above a status line, centred on the theme
 * background.
 */
@Composable
private fun MapLoadingPanel(
    syncing: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.background(AspanTheme.colors.background),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularLoader(size = LoaderSize.Large)
            // The text reads as installing while the catalog sync flag is true, and as preparing
            // otherwise.
            Text(
                text = stringResource(
                    if (syncing) {
                        UiRes.string.nogai_map_installing
                    } else {
                        UiRes.string.nogai_map_preparing
                    },
                ),
                style = AspanTheme.typography.body,
                color = AspanTheme.colors.secondaryText,
            )
        }
    }
}
