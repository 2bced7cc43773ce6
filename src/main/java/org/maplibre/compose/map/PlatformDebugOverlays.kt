package org.maplibre.compose.map

/**
 * Native MapLibre debug overlay toggles supported on this platform.
 *
 * These settings enable native visualizations such as tile timestamp and tile parse status
 * overlays. They do not configure external GPU profiler tools.
 */
public data class PlatformDebugOverlays(
    public val tileTimestamps: Boolean = false,
    public val tileParseStatus: Boolean = false,
)
