package org.maplibre.compose.mlnffi

import androidx.compose.ui.graphics.drawscope.DrawScope
import org.maplibre.compose.map.MapExtent

/** Compose-side resources owned by one visible map host. */
public interface MlnFfiMapHost : AutoCloseable {
    /** External backend identities used by this host. */
    public val backends: RenderBackendPair

    /** Updates the leased destination size before the next renderer frame starts. */
    public fun resize(extent: MapExtent) {}

    /** Runs producer-backend work while Compose owns the frame's short-lived lease. */
    public fun <T> withProducerAccess(
        frame: MlnFfiMapFrame,
        action: () -> T,
    ): T = action()

    /** Publishes any producer-backend work needed before this frame can be displayed. */
    public fun completeProducerAccess(frame: MlnFfiMapFrame) {}

    /** Releases per-frame resources owned by this map host. */
    public fun releaseFrame(frame: MlnFfiMapFrame) {}

    /** Runs native renderer/runtime work on the host's owner thread. */
    public fun <T> withRendererAccess(action: () -> T): T = action()

    /** Queues non-blocking native renderer work on the host's owner thread. */
    public fun enqueueRenderer(action: () -> Unit): Boolean {
        // The default runs the action at once on the calling thread instead of queuing it, so
        // nothing is deferred and no separate owner thread is involved.
        action()
        // Always reports the work as accepted, because it has already finished by the time the
        // caller sees the result.
        return true
    }

    /**
     * Acquires the newest usable frame without waiting for renderer work.
     *
     * Compose calls this before entering the draw lease. A host with no ready pixels returns
     * [MlnFfiMapFrameAcquisition.NotReady], allowing the view to keep displaying its previous
     * presented frame. The acquired frame only needs to span the composition and drawing
     * callbacks; host implementations should make the frame unavailable for later renderer
     * mutation before returning.
     */
    public fun acquireFrame(
        frameId: Long,
        extent: MapExtent,
        presentationTimeNanos: Long?,
    ): MlnFfiMapFrameAcquisition

    /** Draws the acquired frame while Compose holds its short-lived draw-scope lease. */
    public fun draw(
        scope: DrawScope,
        target: MlnFfiRenderTarget,
        destination: MlnFfiMapDestination,
    ): Boolean
}
