/*
 * Derives the rectangle a frame is drawn into from two presentation anchors and the map extent.
 */
@file:JvmName("MlnFfiMapHostKt")

package org.maplibre.compose.mlnffi

import org.maplibre.compose.map.MapExtent

/**
 * Source anchor (50,40) and destination anchor (60,45) give x=10, y=5, with the size taken from
 * the physical extent.
 */
internal fun presentationDestination(
    extent: MapExtent,
    sourceAnchor: MlnFfiMapPresentationAnchor,
    destinationAnchor: MlnFfiMapPresentationAnchor,
): MlnFfiMapDestination =
    MlnFfiMapDestination(
        x = destinationAnchor.x - sourceAnchor.x,
        y = destinationAnchor.y - sourceAnchor.y,
        width = extent.physicalWidth,
        height = extent.physicalHeight,
    )
