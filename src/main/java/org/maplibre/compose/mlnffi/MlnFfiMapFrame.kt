package org.maplibre.compose.mlnffi

import org.maplibre.compose.map.MapExtent

/** Per-frame data supplied by Compose to the visible-map host. */
public data class MlnFfiMapFrame(
    val frameId: Long,
    val extent: MapExtent,
    val target: MlnFfiRenderTarget,
    val presentationTimeNanos: Long?,
)
