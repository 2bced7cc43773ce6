/*
 * Renders a full-size blurred copy of a backdrop snapshot whose opacity follows the hero
 * transition, so the blur fades in and out with it.
 */
package com.meltara.ui.components.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.meltara.ui.components.overlay.BackdropBlur
import com.meltara.ui.components.overlay.BackdropBlurDefaults
import com.meltara.ui.components.overlay.BackdropSnapshot

@Composable
fun PhotoViewerBackdropLayer(
    snapshot: BackdropSnapshot?,
    heroProgress: Float,
    dragProgress: Float,
    modifier: Modifier = Modifier,
) {
    // Clamped so an overshooting hero value such as 1.1 still gives alpha 1 instead of an
    // out-of-range opacity.
    val hero = heroProgress.coerceIn(0f, 1f)
    Box(modifier = modifier.fillMaxSize()) {
        BackdropBlur(
            snapshot = snapshot,
            modifier = Modifier.fillMaxSize().graphicsLayer { alpha = hero },
            blurRadius = BackdropBlurDefaults.radius,
        )
    }
}
