/*
 * The responses a scroll mapping row can hold: pan, zoom or none.
 */
package org.maplibre.compose.interaction

public enum class ScrollResponse {
    Pan,
    Zoom,
    None,
}
