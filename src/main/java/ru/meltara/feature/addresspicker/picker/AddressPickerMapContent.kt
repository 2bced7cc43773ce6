/*
 * Builds map content from the picker state: a camera command only once a focus nonce is set, and a
 * pin kind taken from the pick mode.
 */
package ru.meltara.feature.addresspicker.picker

import com.meltara.ui.address.AddressStopKind
import com.meltara.ui.map.CameraCommand
import com.meltara.ui.map.CameraCommandMode
import com.meltara.ui.map.MapContent

import ru.meltara.domain.model.GeoPoint
import ru.meltara.feature.addresspicker.AddressPickerMode
import ru.meltara.maps.AspanMapCamera

/** Собирает содержимое карты из [AddressPickerUiState]: команду камеры и вид пина по режиму выбора. */
internal fun AddressPickerUiState.toMapContent(): MapContent {
    // Nonce zero or below gives null, leaving the camera alone; nonce 4 with cameraAnimate false
    // gives a Set to cameraLat/cameraLon at cameraZoom.
    val cameraCommand = if (cameraFocusNonce > 0L) {
        CameraCommand(
            nonce = cameraFocusNonce,
            target = AspanMapCamera(
                target = GeoPoint(latitude = cameraLat, longitude = cameraLon),
                zoom = cameraZoom,
            ),
            mode = if (cameraAnimate) CameraCommandMode.Animate else CameraCommandMode.Set,
        )
    } else {
        null
    }
    return MapContent(
        emptyList(),
        null,
        cameraCommand,
        true,
        when (mode) {
            AddressPickerMode.Origin -> AddressStopKind.Pickup
            AddressPickerMode.Destination -> AddressStopKind.Dropoff
            // Save shows the same pickup pin as Origin.
            AddressPickerMode.Save -> AddressStopKind.Pickup
        },
        true,
    )
}
