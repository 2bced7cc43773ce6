/*
 * Collects NavigationStep fields in nullable properties, where null means not set. build turns
 * them into a message, replacing each unset field with its default of 0 or the empty string.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class NavigationStepDSL {
    public var instruction: String? = null

    public var distanceMeters: Long? = null

    public var durationSeconds: Long? = null

    public var startIndex: Int? = null

    public var endIndex: Int? = null

    public var maneuverType: String? = null

    public fun build(): NavigationStep {
        val msg = NavigationStep.createPartial(
            instruction = this.instruction ?: "",
            distanceMeters = this.distanceMeters ?: 0L,
            durationSeconds = this.durationSeconds ?: 0L,
            startIndex = this.startIndex ?: 0,
            endIndex = this.endIndex ?: 0,
            maneuverType = this.maneuverType ?: ""
        )

        // NavigationStep is always initialized, so this check never throws here.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
