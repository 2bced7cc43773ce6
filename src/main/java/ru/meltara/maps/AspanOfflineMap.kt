/*
 * Renders an offline MapLibre map from a style that is resolved off the main thread, then draws
 * optional house-number labels, a route line and styled markers on top of it. The public
 * composable keys all of its content on theme, dataset epoch and dash mode, so a change to any of
 * these discards the remembered style, lease and map state. The inner composable resolves the
 * style and calls DatasetLeaseTracker.acquireMap for the returned root, releasing it when the
 * effect restarts or the content leaves composition. It shows a loader or an error text until a
 * style URI exists. After that it builds the map, hands a controller to the caller, applies focus
 * requests, reports debounced camera positions and forwards the start of each gesture. Markers
 * reach the map as a GeoJSON string built by a hand-written encoder.
 */
package ru.meltara.maps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.meltara.ui.UiRes
import com.meltara.ui.nogai_map_load_error
import com.meltara.ui.components.loading.CircularLoader
import com.meltara.ui.components.loading.LoaderSize
import com.meltara.ui.components.text.Text
import com.meltara.ui.theme.AspanTheme

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import org.jetbrains.compose.resources.stringResource
import org.maplibre.compose.camera.CameraMoveReason
import org.maplibre.compose.expressions.dsl.case
import org.maplibre.compose.expressions.dsl.feature
import org.maplibre.compose.expressions.dsl.image
import org.maplibre.compose.expressions.dsl.switchAny
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.expressions.dsl.constNumberList
import org.maplibre.compose.expressions.dsl.constStringList
import org.maplibre.compose.expressions.dsl.textOffset
import org.maplibre.compose.expressions.dsl.format
import org.maplibre.compose.expressions.dsl.span
import org.maplibre.compose.expressions.dsl.asString
import org.maplibre.compose.expressions.value.SymbolAnchor
import org.maplibre.compose.expressions.value.SymbolOverlap
import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.interaction.MapInteractions
import org.maplibre.compose.layers.LineLayer
import org.maplibre.compose.layers.SymbolLayer
import org.maplibre.compose.map.DefaultMapRuntime
import org.maplibre.compose.map.MaplibreMap
import org.maplibre.compose.map.rememberMapState
import org.maplibre.compose.sources.GeoJsonData
import org.maplibre.compose.sources.rememberGeoJsonSource
import org.maplibre.compose.style.BaseStyle

import kotlin.time.Duration.Companion.milliseconds

import kotlin.math.abs

/**
 * Public entry point. The key block rebuilds the inner content from scratch whenever theme,
 * dataset epoch or routeDashed changes, so a new dataset never reuses a map that was built on the
 * previous style.
 */
@Composable
fun AspanOfflineMap(
    theme: AspanMapTheme,
    initialCamera: AspanMapCamera,
    markers: List<AspanMapMarker> = emptyList(),
    modifier: Modifier = Modifier,
    routeGeoJson: String? = null,
    routeColor: Color = AspanTheme.colors.info,
    routeDashed: Boolean = false,
    focusNonce: Long = 0L,
    focusCamera: AspanMapCamera? = null,
    onUserMapInteraction: () -> Unit = {},
    onCameraIdle: ((AspanMapCamera) -> Unit)? = null,
    onMapReady: (AspanMapController) -> Unit = {},
    overlay: @Composable BoxScope.() -> Unit = {},
) {
    EnsureMapFileSystemInstalled()
    // Remembered without keys, so getOrNull runs once per call site. If it returns null then, the
    // epoch stays 0 for the lifetime of this composable.
    val geoData = remember { GeoData.getOrNull() }
    // collectAsState recomposes this function on every status emission, and a changed epoch then
    // re-keys the content below.
    val datasetEpoch = geoData?.status?.collectAsState()?.value?.datasetEpoch ?: 0L

    key(theme, datasetEpoch, routeDashed) {
        AspanOfflineMapContent(
            theme = theme,
            initialCamera = initialCamera,
            markers = markers,
            modifier = modifier,
            routeGeoJson = routeGeoJson,
            routeColor = routeColor,
            routeDashed = routeDashed,
            focusNonce = focusNonce,
            focusCamera = focusCamera,
            onUserMapInteraction = onUserMapInteraction,
            onCameraIdle = onCameraIdle,
            onMapReady = onMapReady,
            datasetEpoch = datasetEpoch,
            overlay = overlay,
        )
    }
}

@Composable
private fun AspanOfflineMapContent(
    theme: AspanMapTheme,
    initialCamera: AspanMapCamera,
    markers: List<AspanMapMarker>,
    routeGeoJson: String?,
    routeColor: Color,
    routeDashed: Boolean,
    modifier: Modifier,
    focusNonce: Long,
    focusCamera: AspanMapCamera?,
    onUserMapInteraction: () -> Unit,
    onCameraIdle: ((AspanMapCamera) -> Unit)?,
    onMapReady: (AspanMapController) -> Unit,
    datasetEpoch: Long,
    overlay: @Composable BoxScope.() -> Unit,
) {
    // A null value means no style is ready yet, and the early return below shows only a
    // placeholder while it stays null.
    var styleUri by remember { mutableStateOf<String?>(null) }
    var loadFailed by remember { mutableStateOf(false) }
    // Holds the root passed to acquireMap, so both release paths below release the same value and
    // nothing is released when no root was acquired.
    var heldRoot by remember { mutableStateOf<String?>(null) }
    var housenumbers by remember { mutableStateOf<HousenumberOverlay?>(null) }

    DisposableEffect(datasetEpoch) {
        onDispose {
            // onDispose reads the state when it runs, so it releases the root acquired most
            // recently, not the one present when the effect started.
            heldRoot?.let { DatasetLeaseTracker.releaseMap(it) }
        }
    }

    // The previous root is released and cleared before the new resolution starts, so a restart on
    // a theme or epoch change never holds two roots at once.
    LaunchedEffect(theme, datasetEpoch) {
        loadFailed = false
        heldRoot?.let { DatasetLeaseTracker.releaseMap(it) }
        heldRoot = null
        housenumbers = null
        // Any exception from the resolution ends in the onFailure branch, which leaves styleUri
        // null and switches the placeholder from the spinner to the error text.
        runCatching {
            withContext(Dispatchers.Default) {
                resolveOfflineMapOverlay(theme)
            }
        }.onSuccess { (root, uri, overlay) ->
            if (root != null) {
                DatasetLeaseTracker.acquireMap(root)
                heldRoot = root
            }
            styleUri = uri
            housenumbers = overlay
        }.onFailure {
            styleUri = null
            housenumbers = null
            loadFailed = true
        }
    }

    // The function returns before any map state is created, so everything below runs only once a
    // style URI exists.
    val uri = styleUri ?: run {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(AspanTheme.colors.background),
            contentAlignment = Alignment.Center,
        ) {
            if (loadFailed) {
                Text(
                    text = stringResource(UiRes.string.nogai_map_load_error),
                    style = AspanTheme.typography.body,
                    color = AspanTheme.colors.secondaryText,
                    modifier = Modifier.padding(AspanTheme.spacing.lg),
                )
            } else {
                CircularLoader(size = LoaderSize.Large)
            }
        }
        return
    }

    val scope = rememberCoroutineScope()
    val markerPainters = rememberMapMarkerPainters()
    // The markers are serialized again only when the marker list changes by equality, not on every
    // recomposition.
    val markerGeoJson = remember(markers) {
        markers.toFeatureCollectionJson()
    }
    // A null or blank route, for example "  ", becomes an empty FeatureCollection, so the route
    // source always receives a valid document.
    val safeRouteGeoJson = remember(routeGeoJson) {
        if (routeGeoJson.isNullOrBlank()) {
            """{"type":"FeatureCollection","features":[]}"""
        } else {
            routeGeoJson
        }
    }
    // Copying the state into a local value lets the nullable overlay be checked once and used
    // safely inside the map-content lambda.
    val streetLabels = housenumbers
    val mapState = rememberMapState(
        DefaultMapRuntime.instance,
        baseStyle = BaseStyle.Uri(uri),
        cameraPosition = initialCamera.toCameraPosition(),
    ) {
        streetLabels?.let { housenumbers ->
            val streetLabelStyle = housenumbers.label
            val streetLabelSource = rememberGeoJsonSource(
                data = GeoJsonData.Uri(housenumbers.geoJsonUri),
            )
            // The text comes from each feature's housenumber property, and every style value comes
            // from the overlay's label settings. With overlap and ignore-placement set and
            // textOptional off, these labels are drawn even where they collide with other symbols.
            SymbolLayer(
                id = "aspan-housenumber-overrides",
                source = streetLabelSource,
                minZoom = streetLabelStyle.minZoom,
                textField = format(span(feature["housenumber"].asString())),
                textFont = constStringList(streetLabelStyle.fontNames),
                textColor = const(streetLabelStyle.textColor),
                textSize = const(streetLabelStyle.textSize.sp),
                textHaloColor = const(streetLabelStyle.haloColor),
                textHaloWidth = const(streetLabelStyle.haloWidth.dp),
                textAnchor = const(streetLabelStyle.anchor),
                textOffset = textOffset(streetLabelStyle.offsetXEm.em, streetLabelStyle.offsetYEm.em),
                textAllowOverlap = const(true),
                textOverlap = const(SymbolOverlap.Always),
                textIgnorePlacement = const(true),
                textOptional = const(false),
            )
        }
        val routeSource = rememberGeoJsonSource(GeoJsonData.JsonString(safeRouteGeoJson))
        // A dashed route is 3 dp wide and follows the 2 and 1.5 dasharray pattern. A solid route
        // is 4 dp wide and has no dasharray.
        LineLayer(
            id = "aspan-route",
            source = routeSource,
            color = const(routeColor),
            width = const(if (routeDashed) 3.dp else 4.dp),
            dasharray = if (routeDashed) constNumberList(listOf(2, 1.5)) else null,
        )
        val source = rememberGeoJsonSource(GeoJsonData.JsonString(markerGeoJson))
        // The icon is chosen from each feature's style property, which toFeatureCollectionJson
        // fills with a geoJsonKey. An unmatched key falls back to the pickup pin. IntermediateStop
        // has no sortKey case, so it gets 1, the lowest value. Pickup and Dropoff pins are
        // anchored at the bottom, and every other style is centered on its coordinate.
        SymbolLayer(
            id = "aspan-markers",
            source = source,
            iconImage = switchAny(
                input = feature["style"],
                case(AspanMapMarkerStyle.Pickup.geoJsonKey, image(markerPainters.pickup, mapMarkerPinSize)),
                case(AspanMapMarkerStyle.Dropoff.geoJsonKey, image(markerPainters.dropoff, mapMarkerPinSize)),
                case(AspanMapMarkerStyle.Executor.geoJsonKey, image(markerPainters.executor, mapMarkerCircleSize)),
                case(AspanMapMarkerStyle.Customer.geoJsonKey, image(markerPainters.customer, mapMarkerCircleSize)),
                case(AspanMapMarkerStyle.DeviceLocation.geoJsonKey, image(markerPainters.device, mapMarkerDeviceSize)),
                case(AspanMapMarkerStyle.IntermediateStop.geoJsonKey, image(markerPainters.intermediate, mapMarkerStopSize)),
                fallback = image(markerPainters.pickup, mapMarkerPinSize),
            ),
            sortKey = switchAny(
                input = feature["style"],
                case(AspanMapMarkerStyle.Pickup.geoJsonKey, const(2f)),
                case(AspanMapMarkerStyle.Dropoff.geoJsonKey, const(2f)),
                case(AspanMapMarkerStyle.Customer.geoJsonKey, const(3f)),
                case(AspanMapMarkerStyle.Executor.geoJsonKey, const(5f)),
                case(AspanMapMarkerStyle.DeviceLocation.geoJsonKey, const(4f)),
                fallback = const(1f),
            ),
            iconAnchor = switchAny(
                input = feature["style"],
                case(AspanMapMarkerStyle.Pickup.geoJsonKey, const(SymbolAnchor.Bottom)),
                case(AspanMapMarkerStyle.Dropoff.geoJsonKey, const(SymbolAnchor.Bottom)),
                fallback = const(SymbolAnchor.Center),
            ),
            iconAllowOverlap = const(true),
            iconOverlap = const(SymbolOverlap.Always),
            iconIgnorePlacement = const(true),
        )
    }
    // A new controller is created only when the map state or the coroutine scope changes, and each
    // new instance reaches onMapReady exactly once through the effect below.
    val controller = remember(mapState, scope) {
        MaplibreAspanMapController(mapState, scope)
    }
    LaunchedEffect(controller) {
        onMapReady(controller)
    }
    // A nonce of zero means there is no focus request. Changing the nonce while keeping the same
    // focusCamera applies that camera again, for example after the user has panned away.
    LaunchedEffect(mapState, focusNonce, focusCamera) {
        if (focusNonce != 0L && focusCamera != null) {
            mapState.cameraPosition = focusCamera.toCameraPosition()
        }
    }
    // rememberUpdatedState lets the collector below call the newest callback without restarting
    // the flow. If the callback is null, no camera is reported.
    val latestOnCameraIdle = rememberUpdatedState(onCameraIdle)
    LaunchedEffect(mapState) {
        // Pairs with reason NONE are dropped. The position is then converted and deduplicated, and
        // the debounce reports a camera only after 320 ms pass with no new distinct position.
        snapshotFlow { mapState.cameraPosition to mapState.cameraMoveReason }
            .filter { (_, reason) -> reason != CameraMoveReason.NONE }
            .map { (position, _) -> position.toAspan() }
            .distinctUntilChanged()
            .debounce(320.milliseconds)
            .collect { camera ->
                latestOnCameraIdle.value?.invoke(camera)
            }
    }
    val latestOnUserMapInteraction = rememberUpdatedState(onUserMapInteraction)
    // The interactions are remembered once and read the newest callback through the updated state.
    // An unhandled click reports an interaction and returns Pass, so the click is not treated as
    // handled. Each camera gesture reports an interaction when it starts.
    val mapInteractions = remember {
        MapInteractions {
            callbacks {
                click { onUnhandled { latestOnUserMapInteraction.value(); ClickResult.Pass } }
            }
            camera {
                pan { onStart { latestOnUserMapInteraction.value() } }
                zoom { onStart { latestOnUserMapInteraction.value() } }
                rotate { onStart { latestOnUserMapInteraction.value() } }
                tilt { onStart { latestOnUserMapInteraction.value() } }
            }
        }
    }

    // With zero content padding, the map fills the whole area, and the overlay is laid out in a
    // full-size box aligned to the top start.
    MaplibreMap(
        modifier.fillMaxSize(),
        mapState,
        mapInteractions = mapInteractions,
        options = aspanMapUiOptions(),
        contentPadding = WindowInsets(0, 0, 0, 0),
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            overlay()
        }
    }
}

/**
 * Markers with a blank id are dropped. A coordinate survives the abs check only if it is finite:
 * NaN fails every comparison and infinity exceeds MAX_VALUE. Coordinates are written longitude
 * first, as GeoJSON requires, and a missing style defaults to Pickup. An empty list yields
 * {"type":"FeatureCollection","features":[]}.
 */
fun List<AspanMapMarker>.toFeatureCollectionJson(): String {
    val features = filter {
        it.id.isNotBlank() &&
            abs(it.point.latitude) <= Double.MAX_VALUE &&
            abs(it.point.longitude) <= Double.MAX_VALUE
    }
        .joinToString(",") { marker ->
            // Quotes are dropped from the id; the rest is escaped as the title is.
            val id = marker.id.replace("\"", "").escapeJson()
            """
            {
              "type":"Feature",
              "id":"$id",
              "properties":{"title":"${marker.title.orEmpty().escapeJson()}","id":"$id","style":"${(marker.style ?: AspanMapMarkerStyle.Pickup).geoJsonKey}"},
              "geometry":{
                "type":"Point",
                "coordinates":[${marker.point.longitude},${marker.point.latitude}]
              }
            }
            """.trimIndent()
        }
    // The features are joined with commas inside the array, so a single marker produces no
    // trailing separator.
    return """{"type":"FeatureCollection","features":[$features]}"""
}

private fun String.escapeJson(): String = replace("\\", "\\\\").replace("\"", "\\\"")
    .replace(Regex("[\\u0000-\\u001F]")) { "\\u" + it.value[0].code.toString(16).padStart(4, '0') }
