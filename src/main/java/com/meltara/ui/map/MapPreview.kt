/*
 * Shows a fixed-height offline map preview with rounded corners, whose opening camera comes from
 * the command's fit points or else the markers. Later camera commands go through a MapCameraGate
 * that is created once per composition and disposed when the composable leaves. The gate gets the
 * controller both from onMapReady and from an effect keyed on the stored controller. Each new
 * command nonce resubmits the current command.
 */
package com.meltara.ui.map

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltara.ui.layout.suspendParentScrollWhilePressed
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.theme.LocalAspanDarkTheme

import ru.meltara.domain.model.GeoPoint
import ru.meltara.maps.AspanMapCamera
import ru.meltara.maps.AspanMapController
import ru.meltara.maps.AspanMapTheme
import ru.meltara.maps.AspanOfflineMap
import ru.meltara.maps.NogaiMapMetadata
import ru.meltara.maps.RouteMapCamera
import ru.meltara.maps.routeMapCamera

@Composable
fun MapPreview(
    content: MapContent,
    modifier: Modifier = Modifier,
    height: Dp = 220.dp,
    mapTheme: AspanMapTheme? = null,
    onClick: (() -> Unit)? = null,
) {
    val isDark = LocalAspanDarkTheme.current
    // An explicit mapTheme wins; otherwise the app's dark flag picks Dark or Light.
    val effectiveTheme = mapTheme ?: if (isDark) AspanMapTheme.Dark else AspanMapTheme.Light

    val gate = remember { MapCameraGate() }
    DisposableEffect(Unit) { onDispose { gate.dispose() } }

    val fitPoints = content.cameraCommand?.fitPoints.orEmpty()
    // Fit points take precedence over marker points; for example, a Bounds plan with points at
    // latitudes 10 and 20 centres at latitude 15 with fixed zoom 13.
    val initialCamera = remember(content.markers, content.cameraCommand) {
        when (val plan = routeMapCamera(fitPoints.ifEmpty { content.markers.map { it.point } })) {
            is RouteMapCamera.Bounds -> AspanMapCamera(
                GeoPoint(
                    plan.points.map { it.latitude }.average(),
                    plan.points.map { it.longitude }.average(),
                ),
                13.0,
            )
            is RouteMapCamera.Center -> AspanMapCamera(plan.point, plan.zoom.toDouble())
            // No points to frame: use the command's target or a fixed default position
            RouteMapCamera.None -> content.cameraCommand?.target
                ?: AspanMapCamera(NogaiMapMetadata.OpeningCameraTarget, NogaiMapMetadata.OpeningZoom)
        }
    }

    val controllerState = remember { mutableStateOf<AspanMapController?>(null) }
    LaunchedEffect(controllerState.value) { gate.bind(controllerState.value) }

    // Keyed on the nonce, so an identical nonce does not resubmit.
    LaunchedEffect(content.cameraCommand?.nonce) {
        gate.submit(content.cameraCommand)
    }

    val clickModifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    val routeGeoJson = content.route?.geoJson
    val routeDashed = content.route?.dashed == true

    // onMapReady also submits the current command directly, since the nonce effect may have run
    // before any controller existed.
    AspanOfflineMap(
        theme = effectiveTheme,
        initialCamera = initialCamera,
        markers = content.markers,
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .clip(RoundedCornerShape(AspanTheme.radius.md))
            .suspendParentScrollWhilePressed()
            .then(clickModifier),
        routeGeoJson = routeGeoJson,
        routeDashed = routeDashed,
        onMapReady = {
            controllerState.value = it
            gate.bind(it)
            gate.submit(content.cameraCommand)
        },
    )
}
