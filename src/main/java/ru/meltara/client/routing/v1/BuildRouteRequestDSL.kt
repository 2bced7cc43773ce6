/*
 * A mutable builder that collects the request fields and produces a BuildRouteRequest, refusing
 * one whose nested messages are not initialized.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException
import ru.meltara.client.type.v1.GeoPoint

class BuildRouteRequestDSL {
    var origin: GeoPoint? = null

    var destination: GeoPoint? = null

    val waypointsList: MutableList<GeoPoint> = mutableListOf()

    var profile: RoutingProfile? = null

    /**
     * toList snapshots the waypoints, so later edits to the builder leave the message unchanged; a
     * null profile becomes RoutingProfileUnspecified.
     */
    fun build(): BuildRouteRequest {
        val msg =
            BuildRouteRequest.createPartial(origin, destination, waypointsList.toList(), profile ?: RoutingProfile.RoutingProfileUnspecified)
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
