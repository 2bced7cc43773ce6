/*
 * Holds a runtime loop, snapshot render resources and a scale factor as read-only properties.
 */
package org.maplibre.compose.map

private class NativeSnapshotEngine(
    val loop: MlnFfiMapRuntimeLoop,
    val resources: NativeSnapshotRenderResources,
    val scaleFactor: Double,
)
