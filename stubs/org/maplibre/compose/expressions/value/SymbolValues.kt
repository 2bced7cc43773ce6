// Stand-in for maplibre-compose's symbol layout values: MapLibre Native can't run here, so these
// are kept as data in the stand-in map's layers.
package org.maplibre.compose.expressions.value

/** Part of a symbol placed at its point (MapLibre's `icon-anchor` / `text-anchor`). */
public enum class SymbolAnchor {
    Center,
    Left,
    Right,
    Top,
    Bottom,
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight,
}

/** Whether a symbol may be drawn over others (MapLibre's `icon-overlap` / `text-overlap`). */
public enum class SymbolOverlap {
    Never,
    Always,
    Cooperative,
}
