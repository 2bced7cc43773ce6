/*
 * Holds editable tilt momentum settings seeded from an existing TiltMomentum, and build checks
 * them before returning a new one.
 */
package org.maplibre.compose.interaction

import kotlin.time.Duration
import org.maplibre.compose.interaction.internal.TiltMomentum
import org.maplibre.compose.interaction.internal.requireNonnegativeFinite

@MapInteractionDsl
public class TiltMomentumBuilder
internal constructor(
    from: TiltMomentum,
) {

    public var enabled: Boolean = from.enabled

    public var minimumSpeed: Double = from.minimumSpeed

    public var duration: Duration = from.duration

    internal fun build(): TiltMomentum {
        val value =
            TiltMomentum(
                enabled = enabled,
                minimumSpeed = minimumSpeed,
                duration = duration,
            )
        // Checks run only here, after the object is built, so the properties accept any value
        // until build is called.
        requireNonnegativeFinite(value.minimumSpeed, "minimumSpeed")
        requireNonnegativeFinite(value.duration, "duration")
        return value
    }
}
