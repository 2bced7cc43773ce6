/*
 * Holds the six marker painters as one value, one painter per marker role.
 */
package ru.meltara.maps

import androidx.compose.ui.graphics.painter.Painter

data class MapMarkerPainters(
    val pickup: Painter,
    val dropoff: Painter,
    val executor: Painter,
    val customer: Painter,
    val device: Painter,
    val intermediate: Painter,
)
