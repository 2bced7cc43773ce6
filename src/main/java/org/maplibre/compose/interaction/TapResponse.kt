/*
 * The responses a tap mapping row can hold: zoom in, zoom out or none.
 */
package org.maplibre.compose.interaction

public enum class TapResponse {
    ZoomIn,
    ZoomOut,
    None,
}
