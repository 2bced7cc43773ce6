/*
 * Bundles a camera target with an execution mode (Set by default) and optional points to fit.
 */
package com.meltara.ui.map

import ru.meltara.domain.model.GeoPoint
import ru.meltara.maps.AspanMapCamera

data class CameraCommand(
    val nonce: Long,
    val target: AspanMapCamera,
    val mode: CameraCommandMode = CameraCommandMode.Set,
    val fitPoints: List<GeoPoint> = emptyList(),
)
