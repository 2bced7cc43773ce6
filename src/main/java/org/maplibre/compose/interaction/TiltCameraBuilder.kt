/*
 * Edits a tilt configuration seeded from an existing one: enabled and the momentum settings start
 * from it, and build assembles a new TiltCameraConfiguration.
 */
package org.maplibre.compose.interaction

import org.maplibre.compose.interaction.internal.TiltCameraConfiguration

@MapInteractionDsl
public class TiltCameraBuilder
internal constructor(
    from: TiltCameraConfiguration,
    start: (() -> Unit)?,
) {

    internal var start = start

    public var enabled: Boolean = from.enabled

    private val momentum = TiltMomentumBuilder(from.momentum)

    public fun onStart(
        block: (() -> Unit)?,
    ) {
        // Passing null clears any start callback given to the constructor.
        this.start = block
    }

    public fun momentum(
        block: TiltMomentumBuilder.() -> Unit,
    ) {
        momentum.block()
    }

    internal fun build(): TiltCameraConfiguration =
        TiltCameraConfiguration(enabled = enabled, momentum = momentum.build())
}
