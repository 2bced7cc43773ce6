package org.maplibre.compose.mlnffi

import org.maplibre.compose.map.MapExtent

/** Rendering resources for one visible map. */
public interface MlnFfiMapRenderer : AutoCloseable {
    /** Backend identity this instance advertised during bridge negotiation. */
    public val backend: MapRenderBackend

    /** One-time initialization for a newly attached platform surface. */
    public fun onSurfaceAvailable(session: MlnFfiMapHostSession) {}

    /** Surface geometry changed for subsequent frames. */
    public fun onSurfaceChanged(extent: MapExtent) {}

    /**
     * Maps Compose's logical center to a physical-pixel anchor on the leased surface.
     *
     * It defaults to the geometric center, but renderers may override it when their frames
     * use a different presented origin.
     */
    public fun presentationAnchor(extent: MapExtent): MlnFfiMapPresentationAnchor =
        centerPresentationAnchor(extent)

    /** Releases surface-specific resources. */
    public fun onSurfaceLost() {}

    /** Renders one frame into the target. */
    public fun render(frame: MlnFfiMapFrame): MlnFfiFrameResult
}
