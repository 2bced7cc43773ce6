package org.maplibre.compose.interaction

/**
 * Names the action a matched drag row triggers, including None.
 */
public enum class DragResponse {
    Pan,
    RotateTilt,
    FitBounds,
    None,
}
