/*
 * Gathers the values of a Route in mutable properties and lists and turns them into a message when
 * build is called. Unset scalars become 0, the empty string or RoutingProfileUnspecified.
 * geometry, origin and destination pass through as null if they were never assigned.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException
import ru.meltara.client.type.v1.GeoPoint

public class RouteDSL {
    public var routeId: String? = null

    public var routeVersion: Long? = null

    public var geometry: RouteGeometry? = null

    public var distanceMeters: Long? = null

    public var durationSeconds: Long? = null

    /**
     * The list properties are vals that callers fill in place. build copies each one with toList,
     * so adding to them afterwards does not change a Route already built.
     */
    public val legsList: MutableList<RouteLeg> = mutableListOf()

    public val waypointsList: MutableList<RouteWaypoint> = mutableListOf()

    public val stepsList: MutableList<NavigationStep> = mutableListOf()

    public var profile: RoutingProfile? = null

    public var origin: GeoPoint? = null

    public var destination: GeoPoint? = null

    public val requestedWaypointsList: MutableList<GeoPoint> = mutableListOf()

    public var routingGraphVersion: String? = null

    public var builtAtEpochMs: Long? = null

    public fun build(): Route {
        val msg = Route.createPartial(
            routeId = this.routeId ?: "",
            routeVersion = this.routeVersion ?: 0L,
            geometry = this.geometry,
            distanceMeters = this.distanceMeters ?: 0L,
            durationSeconds = this.durationSeconds ?: 0L,
            legsList = this.legsList.toList(),
            waypointsList = this.waypointsList.toList(),
            stepsList = this.stepsList.toList(),
            profile = this.profile ?: RoutingProfile.RoutingProfileUnspecified,
            origin = this.origin,
            destination = this.destination,
            requestedWaypointsList = this.requestedWaypointsList.toList(),
            routingGraphVersion = this.routingGraphVersion ?: "",
            builtAtEpochMs = this.builtAtEpochMs ?: 0L
        )

        // Whether this throws depends on Route.isInitialized, which is checked after the message
        // is assembled.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
