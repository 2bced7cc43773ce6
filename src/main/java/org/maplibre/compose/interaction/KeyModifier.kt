/*
 * Lists four keyboard modifier keys as enum values.
 */
package org.maplibre.compose.interaction

public enum class KeyModifier {
    Shift,
    Ctrl,
    Alt,
    Meta,
}
