package com.meltara.ui.map

import com.meltara.ui.address.AddressStopKind

import ru.meltara.maps.AspanMapMarker

/**
 * Декларативное описание карты для экрана.
 */
data class MapContent(
    val markers: List<AspanMapMarker> = emptyList(),
    val route: MapRouteContent? = null,
    val cameraCommand: CameraCommand? = null,
    val showCenterPin: Boolean = false,
    val centerPinKind: AddressStopKind = AddressStopKind.Pickup,
    val mapInteractive: Boolean = true,
)
