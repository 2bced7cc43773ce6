/*
 * Mutable builder for RouteLeg: fields left null become their message defaults, and build copies
 * the step list and rejects a result whose given submessages are uninitialized.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException
import ru.meltara.client.type.v1.GeoPoint

public class RouteLegDSL {
    public var start: GeoPoint? = null

    public var end: GeoPoint? = null

    public var distanceMeters: Long? = null

    public var durationSeconds: Long? = null

    public var geometry: RouteGeometry? = null

    public val stepsList: MutableList<NavigationStep> = mutableListOf()

    /**
     * toList takes a snapshot, so later changes to stepsList do not reach a message already built.
     */
    public fun build(): RouteLeg {
        val message = RouteLeg.createPartial(
            start = start,
            end = end,
            distanceMeters = distanceMeters ?: 0L,
            durationSeconds = durationSeconds ?: 0L,
            geometry = geometry,
            stepsList = stepsList.toList(),
        )

        if (!message.isInitialized) {
            throw UninitializedMessageException(message)
        }

        return message
    }
}
