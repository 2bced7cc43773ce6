/*
 * MapWorkspace stacks an offline map, a top bar slot, floating controls and a bottom sheet in one
 * full-size box, sizing the sheet from the window height and the system insets. Camera commands
 * from content go through a MapCameraGate. The gate is bound to the map controller once the map
 * reports ready. Each new command nonce resubmits the current command. The sheet's measured height
 * feeds the floating controls' bottom padding, the gate's bottom padding and a SheetHeightChanged
 * event. User gestures and camera-idle results are reported to the caller through onEvent.
 */
package com.meltara.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.theme.LocalAspanDarkTheme
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import ru.meltara.maps.AspanMapCamera
import ru.meltara.maps.AspanMapController
import ru.meltara.maps.AspanMapTheme
import ru.meltara.maps.AspanOfflineMap
import ru.meltara.maps.NogaiMapMetadata

/**
 * Subtracted from the window height so the sheet's height limits leave room above it for the top
 * bar.
 */
private val TopChromeReserve = 132.dp
/**
 * Share of the full window height the expanded sheet may reach before the available-space cap
 * applies.
 */
private const val ExpandedMaxFraction = 0.62f
/**
 * Upper bound for the compact sheet height, whatever the screen size.
 */
private val CompactMaxCap = 320.dp

/**
 * Persistent map workspace:
 * - map as full-screen background
 * - top overlay reserved for screen-specific chrome
 * - floating controls above the bottom sheet
 * - bottom persistent sheet with peek / expanded states
 * - safe camera commands: boot -> command -> user interaction -> idle sync
 */
@Composable
fun MapWorkspace(
    content: MapContent,
    sheetAnchor: SheetAnchor,
    onEvent: (MapWorkspaceEvent) -> Unit,
    modifier: Modifier = Modifier,
    mapTheme: AspanMapTheme? = null,
    initialCamera: AspanMapCamera? = null,
    /** Keeps the sheet above the IME while it is shown. */
    sheetRisesWithIme: Boolean = true,
    /** Enables drag gestures on the sheet. */
    sheetGesturesEnabled: Boolean = true,
    topBar: @Composable () -> Unit = {},
    floatingControls: @Composable BoxScope.() -> Unit = {},
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    val dark = LocalAspanDarkTheme.current
    val theme = mapTheme ?: if (dark) AspanMapTheme.Dark else AspanMapTheme.Light
    // The map callbacks below are created once, so they read onEvent through this state to always
    // call the latest handler.
    val eventHandler = rememberUpdatedState(onEvent)
    // Lets both the nonce effect and onMapReady read the newest cameraCommand instead of the one
    // captured at first composition.
    val contentState = rememberUpdatedState(content)

    val gate = remember { MapCameraGate() }
    DisposableEffect(Unit) { onDispose { gate.dispose() } }

    var controller: AspanMapController? by remember { mutableStateOf(null) }

    LaunchedEffect(controller) { gate.bind(controller) }
    // Keyed on the nonce, so reissuing a command with an unchanged target still submits it; a null
    // command gives a null key.
    LaunchedEffect(content.cameraCommand?.nonce) {
        gate.submit(contentState.value.cameraCommand)
    }

    // Boot camera priority: explicit initialCamera, then the pending command's target, then the
    // opening target and zoom.
    val boot = initialCamera ?: content.cameraCommand?.target
        ?: AspanMapCamera(NogaiMapMetadata.OpeningCameraTarget, NogaiMapMetadata.OpeningZoom)

    BoxWithConstraints(modifier.fillMaxSize()) {
        val density = LocalDensity.current
        val navBottom = with(density) { WindowInsets.navigationBars.getBottom(this).toDp() }
        val imeBottomPx = WindowInsets.ime.getBottom(density)
        // While the IME is open and the sheet rises with it, imePadding on the sheet lifts it, so
        // the navigation-bar inset is dropped here.
        val sheetBottomInset = when {
            sheetRisesWithIme && imeBottomPx > 0 -> 0.dp
            else -> navBottom
        }
        // Example: maxHeight 800dp, nav inset 24dp gives 644dp, so expandedMax = min(496, 644) =
        // 496dp and compactMax = min(644, 320) = 320dp; at a 200dp height, 44dp is floored to
        // 96dp.
        val availableForSheet = (maxHeight - sheetBottomInset - TopChromeReserve)
            .coerceAtLeast(96.dp)
        val expandedMax = (maxHeight * ExpandedMaxFraction).coerceAtMost(availableForSheet)
        val compactMax = availableForSheet.coerceAtMost(CompactMaxCap)

        // Last height in px reported by the sheet, 0 until its first report, which drives the
        // controls' bottom padding.
        var sheetHeightPx by remember { mutableIntStateOf(0) }

        AspanOfflineMap(
            theme = theme,
            initialCamera = boot,
            markers = content.markers,
            modifier = Modifier.fillMaxSize(),
            routeGeoJson = content.route?.geoJson,
            routeDashed = content.route?.dashed ?: false,
            onUserMapInteraction = {
                gate.onUserGestureStart()
                eventHandler.value(MapWorkspaceEvent.UserMapInteraction)
            },
            onCameraIdle = { cam ->
                val accepted = gate.onCameraIdle(cam)
                if (accepted != null) eventHandler.value(MapWorkspaceEvent.CameraIdle(accepted))
            },
            onMapReady = { mapController ->
                controller = mapController
                gate.bind(mapController)
                gate.submit(contentState.value.cameraCommand)
            },
        ) {
            if (content.showCenterPin) {
                CenterMapPin(
                    kind = content.centerPinKind,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
            // Top chrome reserve (content inside topBar slot)
            Column(
                Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                topBar()
            }

            // Example: a 600px sheet at density 2 gives 300dp, plus a 24dp nav inset, plus spacing
            // md, keeping the controls above the sheet.
            val controlsBottomPadding = with(density) { sheetHeightPx.toDp() } +
                sheetBottomInset + AspanTheme.spacing.md

            Box(
                Modifier
                    .align(Alignment.BottomEnd)
                    .zIndex(2f)
                    .padding(
                        end = AspanTheme.spacing.md,
                        bottom = controlsBottomPadding,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                floatingControls()
            }

            PersistentMapSheet(
                anchor = sheetAnchor,
                onAnchorChange = { anchor ->
                    eventHandler.value(MapWorkspaceEvent.SheetAnchorChanged(anchor))
                },
                onHeightChanged = { heightPx ->
                    sheetHeightPx = heightPx
                    gate.setBottomPaddingPx(heightPx)
                    eventHandler.value(MapWorkspaceEvent.SheetHeightChanged(heightPx))
                },
                expandedMaxHeight = expandedMax.coerceAtLeast(120.dp),
                compactMaxHeight = compactMax.coerceAtLeast(96.dp),
                bottomInset = sheetBottomInset,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .then(if (sheetRisesWithIme) Modifier.imePadding() else Modifier),
                gesturesEnabled = sheetGesturesEnabled,
                content = sheetContent,
            )
        }
    }
}
