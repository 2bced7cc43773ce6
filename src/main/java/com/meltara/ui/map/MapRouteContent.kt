/*
 * Route geometry to draw, optionally dashed; dashing defaults to off.
 */
package com.meltara.ui.map

data class MapRouteContent(
    val geoJson: String?,
    val dashed: Boolean = false,
)
