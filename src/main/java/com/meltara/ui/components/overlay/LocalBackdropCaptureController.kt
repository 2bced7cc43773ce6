/*
 * Shares an optional BackdropCaptureController through composition, null when none is provided,
 * and creates one whose layer and blur cache persist across recompositions.
 */
@file:JvmName("BackdropCaptureControllerKt")

package com.meltara.ui.components.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.rememberGraphicsLayer

val LocalBackdropCaptureController = staticCompositionLocalOf<BackdropCaptureController?> { null }

/**
 * Remember a [BackdropCaptureController] bound to a remembered graphics layer.
 */
@Composable
fun rememberBackdropCaptureController(): BackdropCaptureController {
    val graphicsLayer = rememberGraphicsLayer()
    // Keyed on the layer, so a new controller is created only when a different layer is
    // remembered.
    return remember(graphicsLayer) {
        BackdropCaptureController(graphicsLayer)
    }
}
