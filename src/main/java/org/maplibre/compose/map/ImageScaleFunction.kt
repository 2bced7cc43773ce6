/*
 * Float supplier that reads the session's image scale again on every call.
 */
package org.maplibre.compose.map

private class ImageScaleFunction(
    private val receiver: MlnFfiMapSession
) : () -> Float {
    override fun invoke(): Float = receiver.imageScale()
}
