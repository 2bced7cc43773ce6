package com.meltara.ui.components.overlay

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

/**
 * Captures UI rendered beneath overlay surfaces into a [GraphicsLayer] and exposes blurred
 * [BackdropSnapshot] output, caching the last result for layer captures.
 */
class BackdropCaptureController(
    private val graphicsLayer: GraphicsLayer,
) {
    private var blurredCache: BackdropSnapshot? = null
    private var blurredCacheKey: BlurCacheKey? = null

    fun captureModifier(): Modifier =
        Modifier.drawWithContent {
            // Draw into the layer and then draw the layer back, so the content still shows on
            // screen while the layer keeps a copy for capture.
            graphicsLayer.record {
                this@drawWithContent.drawContent()
            }
            drawLayer(graphicsLayer)
        }

    suspend fun snapshot(): ImageBitmap = graphicsLayer.toImageBitmap()

    /**
     * Prepares a blurred snapshot of [rawOverride], or of the layer capture when it is null.
     * Only layer captures are cached.
     */
    suspend fun snapshotBlurred(
        radiusPx: Float,
        downsample: Float = BackdropBlurConfig.DefaultDownsample,
        rawOverride: ImageBitmap? = null,
    ): BackdropSnapshot {
        val wasOverridden = rawOverride != null
        val raw = rawOverride ?: snapshot()
        // Raw width and height are part of the key, so a capture of a different size misses the
        // cache. Downsample is keyed before clamping, so 0.05 and 0.1 count as different keys.
        val key = BlurCacheKey(radiusPx, downsample, raw.width, raw.height)
        // Override bitmaps are never read from or written to the cache.
        if (!wasOverridden) {
            blurredCache?.let { cached ->
                if (blurredCacheKey == key) return cached
            }
        }
        val snap = prepareBackdropSnapshot(raw, radiusPx, downsample.coerceIn(0.1f, 1f))
        if (!wasOverridden) {
            blurredCache = snap
            blurredCacheKey = key
        }
        return snap
    }

    /**
     * Waits two frames so [graphicsLayer] holds the latest main UI, then blurs it or the platform capture.
     * Returns null when no usable source frame exists so callers can skip overlay blur safely.
     */
    suspend fun snapshotBlurredForOverlay(
        radiusPx: Float,
        downsample: Float = BackdropBlurConfig.DefaultDownsample,
        platformFallback: (() -> ImageBitmap?)? = null,
        preferPlatformCapture: Boolean = false,
    ): BackdropSnapshot? {
        withFrameNanos { }
        withFrameNanos { }
        // Clears the cached layer blur so later snapshotBlurred calls capture again.
        invalidate()
        // A failed layer capture is treated the same as having no layer frame.
        val layerSnap = runCatching { snapshot() }.getOrNull()
        val viewSnap = platformFallback?.invoke()
        // The platform capture wins only when asked for; otherwise the layer comes first. Empty
        // captures are always skipped.
        val raw = when {
            preferPlatformCapture && viewSnap != null && !viewSnap.isCaptureEmpty() -> viewSnap
            layerSnap != null && !layerSnap.isCaptureEmpty() -> layerSnap
            viewSnap != null && !viewSnap.isCaptureEmpty() -> viewSnap
            else -> return null
        }
        return snapshotBlurred(radiusPx, downsample, rawOverride = raw)
    }

    fun invalidate() {
        blurredCache = null
        blurredCacheKey = null
    }
}
