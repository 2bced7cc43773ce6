/*
 * Exposes the tile level-of-detail settings stored in platform as properties on TileLodOptions and
 * its Builder.
 */
package org.maplibre.compose.map

/**
 * Each setter swaps platform for a copy with one field changed, so earlier assignments to the
 * other fields are kept.
 */
var TileLodOptions.Builder.mode: TileLodMode
    get() = platform.mode
    set(value) { platform = platform.copy(mode = value) }

var TileLodOptions.Builder.minRadius: Double
    get() = platform.minRadius
    set(value) { platform = platform.copy(minRadius = value) }

var TileLodOptions.Builder.scale: Double
    get() = platform.scale
    set(value) { platform = platform.copy(scale = value) }

var TileLodOptions.Builder.pitchThreshold: Double
    get() = platform.pitchThreshold
    set(value) { platform = platform.copy(pitchThreshold = value) }

var TileLodOptions.Builder.zoomShift: Double
    get() = platform.zoomShift
    set(value) { platform = platform.copy(zoomShift = value) }

/**
 * These getters forward to platform and have no setters.
 */
val TileLodOptions.mode: TileLodMode get() = platform.mode
val TileLodOptions.minRadius: Double get() = platform.minRadius
val TileLodOptions.scale: Double get() = platform.scale
val TileLodOptions.pitchThreshold: Double get() = platform.pitchThreshold
val TileLodOptions.zoomShift: Double get() = platform.zoomShift
