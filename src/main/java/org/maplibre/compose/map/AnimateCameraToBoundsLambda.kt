/*
 * Adapts a stored bounds animation into a two-argument function, passing the captured box, two
 * doubles and padding to the session's bounds animation step along with the map and options given
 * at call time.
 */
package org.maplibre.compose.map

import androidx.compose.foundation.layout.PaddingValues
import org.maplibre.nativeffi.camera.AnimationOptions
import org.maplibre.nativeffi.map.MapHandle
import org.maplibre.spatialk.geojson.BoundingBox

// Lambda for animateCameraToBounds - animates to bounds
private class AnimateCameraToBoundsLambda(
    private val session: MlnFfiMapSession,
    private val box: BoundingBox,
    private val firstValue: Double,
    private val secondValue: Double,
    private val values: PaddingValues
) : (Any?, Any?) -> Any? {
    override fun invoke(map: Any?, options: Any?): Any? {
        // Both arguments are cast unchecked, so anything other than a MapHandle and
        // AnimationOptions throws ClassCastException.
        return session.animateCameraToBoundsStep(
            box,
            firstValue,
            secondValue,
            values,
            map as MapHandle,
            options as AnimationOptions,
        )
    }
}
