/*
 * Estimates a route by chaining origin, requested waypoints and destination into straight legs,
 * each priced by the injected EtaCalculator. build sums the legs, records running totals at each
 * intermediate waypoint and encodes the visited points as a polyline. route reuses build and
 * reduces its result to a RouteEstimate.
 */
package ru.meltara.domain.routing

import ru.meltara.domain.model.GeoPoint

/** Builds straight-line routes from per-segment ETA estimates; results are marked isApproximate. */
class ApproximateRoutingEngine(
    private val eta: EtaCalculator = HaversineFallbackEtaCalculator(),
) : RoutingEngine, RouteBuilder {
    override suspend fun route(request: RouteRequest): Result<RouteEstimate> =
        build(request).map { it.asEstimate() }

    override suspend fun build(request: RouteRequest): Result<BuiltRoute> {
        val points = buildList {
            add(request.origin)
            addAll(request.waypoints)
            add(request.destination)
        }
        if (points.size < 2) {
            return Result.failure(IllegalArgumentException("origin and destination required"))
        }
        val legs = mutableListOf<RouteLeg>()
        val routeWaypoints = mutableListOf<RouteWaypoint>()
        var cumulativeDistance = 0.0
        var cumulativeSeconds = 0.0
        val path = mutableListOf<GeoPoint>()
        // Walks consecutive point pairs, so n points give n - 1 legs; origin A, waypoint W and
        // destination B give legs A→W and W→B.
        for (i in 0 until points.lastIndex) {
            val from = points[i]
            val to = points[i + 1]
            val estimate = eta.estimate(from, to)
            legs += RouteLeg(from, to, estimate.distanceMeters, estimate.durationSeconds)
            // i - 1 maps back to the requested waypoint index, and the totals are read before this
            // leg is added, so for A→W→B waypoint 0 gets exactly A→W.
            if (i > 0) {
                // Intermediate waypoints carry the cumulative distance and time up to their position
                routeWaypoints += RouteWaypoint(
                    i - 1,
                    from,
                    cumulativeDistance.toLong(),
                    cumulativeSeconds.toLong(),
                )
            }
            cumulativeDistance += estimate.distanceMeters
            cumulativeSeconds += estimate.durationSeconds
            // The start is added only once, so shared leg endpoints appear once and n points
            // produce an n-point path.
            if (path.isEmpty()) path += from
            path += to
        }
        val encoded = EncodedPolyline.encode(path, 5)
        // The encoded string's hash as unsigned hex, so identical geometry yields the same
        // routeId.
        val fingerprint = encoded.hashCode().toUInt().toString(16)
        val geometry = RouteGeometry(
            GeometryEncoding.EncodedPolyline5,
            encoded,
            EncodedPolyline.bounds(path),
        )
        // Totals are summed as doubles and truncated toward zero only here, so fractions are
        // dropped once rather than per leg.
        return Result.success(
            BuiltRoute(
                routeId = "approx-$fingerprint",
                routeVersion = 1,
                geometry = geometry,
                distanceMeters = cumulativeDistance.toLong(),
                durationSeconds = cumulativeSeconds.toLong(),
                legs = legs,
                waypoints = routeWaypoints,
                steps = emptyList(),
                profile = request.profile,
                origin = request.origin,
                destination = request.destination,
                requestedWaypoints = request.waypoints,
                routingGraphVersion = "haversine-approx",
                builtAtEpochMs = 0,
                isApproximate = true,
            ),
        )
    }
}
