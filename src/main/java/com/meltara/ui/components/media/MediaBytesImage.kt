/*
 * Shows an image decoded from raw bytes, clipped to a shape over a faint brand-tinted background.
 * That background remains as a placeholder when decoding fails.
 */
package com.meltara.ui.components.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.Shape
import com.meltara.ui.theme.AspanTheme

@Composable
fun MediaBytesImage(
    bytes: ByteArray,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(AspanTheme.radius.lg),
    contentScale: ContentScale = ContentScale.Crop,
) {
    // ByteArray keys compare by reference, so decoding reruns only for a new array instance. It
    // runs synchronously during composition.
    val bitmap = remember(bytes) { decodeImageBitmap(bytes) }
    Box(
        modifier = modifier
            .clip(shape)
            .background(AspanTheme.colors.brand.copy(alpha = 0.08f)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Null covers empty or undecodable bytes. In that case the box keeps its modifier size and
        // tint but shows no image.
        if (bitmap != null) {
            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = contentScale,
                alignment = Alignment.Center,
            )
        }
    }
}
