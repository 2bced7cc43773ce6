/*
 * Builds routes through the routing API. A domain RouteRequest is converted to a request DTO, the
 * call's failure goes through mapAppFailure, and a successful DTO is mapped back into a
 * BuiltRoute. Private extension functions do this conversion in both directions, field by field,
 * covering points, legs, waypoints, steps, geometry and enums. The enum mappings are exhaustive
 * when expressions with no else branch, so a new constant on either side fails to compile until
 * its branch is added.
 */
package ru.meltara.data.repository

import ru.meltara.api.rider.GeoPointDto
import ru.meltara.api.routing.BuildRouteRequestDto
import ru.meltara.api.routing.BuiltRouteDto
import ru.meltara.api.routing.GeometryEncodingDto
import ru.meltara.api.routing.NavigationStepDto
import ru.meltara.api.routing.RouteGeometryDto
import ru.meltara.api.routing.RouteLegDto
import ru.meltara.api.routing.RouteWaypointDto
import ru.meltara.api.routing.RoutingApi
import ru.meltara.api.routing.RoutingProfileDto
import ru.meltara.data.error.mapAppFailure
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.repository.RouteRepository
import ru.meltara.domain.routing.BoundingBox
import ru.meltara.domain.routing.BuiltRoute
import ru.meltara.domain.routing.GeometryEncoding
import ru.meltara.domain.routing.NavigationStep
import ru.meltara.domain.routing.RouteGeometry
import ru.meltara.domain.routing.RouteLeg
import ru.meltara.domain.routing.RouteRequest
import ru.meltara.domain.routing.RouteWaypoint
import ru.meltara.domain.routing.RoutingProfile

class GrpcRouteRepository(
    private val api: RoutingApi,
) : RouteRepository {
    override suspend fun buildRoute(request: RouteRequest): Result<BuiltRoute> =
        api.buildRoute(request.toDto()).mapAppFailure().map { it.toDomain() }
}

private fun RouteRequest.toDto(): BuildRouteRequestDto =
    BuildRouteRequestDto(
        origin = origin.toDto(),
        destination = destination.toDto(),
        waypoints = waypoints.map { it.toDto() },
        profile = profile.toDto(),
    )

/**
 * The trailing unnamed false is positional. Kotlin allows a positional argument after named ones
 * only when every earlier argument sits in its declared position, so false fills the sixteenth
 * BuiltRoute parameter.
 */
private fun BuiltRouteDto.toDomain(): BuiltRoute =
    BuiltRoute(
        routeId = routeId,
        routeVersion = routeVersion,
        geometry = geometry.toDomain(),
        distanceMeters = distanceMeters,
        durationSeconds = durationSeconds,
        legs = legs.map { it.toDomain() },
        waypoints = waypoints.map { it.toDomain() },
        steps = steps.map { it.toDomain() },
        profile = profile.toDomain(),
        origin = origin.toDomain(),
        destination = destination.toDomain(),
        requestedWaypoints = requestedWaypoints.map { it.toDomain() },
        routingGraphVersion = routingGraphVersion,
        builtAtEpochMs = builtAtEpochMs,
        false,
    )

/**
 * The encoding is converted and the data payload is passed through unchanged. A null bounds stays
 * null; otherwise its four limits are copied into a BoundingBox.
 */
private fun RouteGeometryDto.toDomain(): RouteGeometry =
    RouteGeometry(
        encoding = encoding.toDomain(),
        data = data,
        bounds = bounds?.let {
            BoundingBox(
                minLatitude = it.minLatitude,
                minLongitude = it.minLongitude,
                maxLatitude = it.maxLatitude,
                maxLongitude = it.maxLongitude,
            )
        },
    )

private fun RouteLegDto.toDomain(): RouteLeg =
    RouteLeg(
        from = start.toDomain(),
        to = end.toDomain(),
        distanceMeters = distanceMeters.toDouble(),
        durationSeconds = durationSeconds.toDouble(),
        geometry = geometry.toDomain(),
        steps = steps.map { it.toDomain() },
    )

private fun RouteWaypointDto.toDomain(): RouteWaypoint =
    RouteWaypoint(
        index = index,
        point = point.toDomain(),
        distanceFromStartMeters = distanceFromStartMeters,
        durationFromStartSeconds = durationFromStartSeconds,
    )

/**
 * startIndex and endIndex are copied unchanged, so they keep whatever indexing the API returns.
 */
private fun NavigationStepDto.toDomain(): NavigationStep =
    NavigationStep(
        instruction = instruction,
        distanceMeters = distanceMeters,
        durationSeconds = durationSeconds,
        startIndex = startIndex,
        endIndex = endIndex,
        maneuverType = maneuverType,
    )

private fun GeometryEncodingDto.toDomain(): GeometryEncoding = when (this) {
    GeometryEncodingDto.EncodedPolyline5 -> GeometryEncoding.EncodedPolyline5
    GeometryEncodingDto.EncodedPolyline6 -> GeometryEncoding.EncodedPolyline6
}

private fun RoutingProfileDto.toDomain(): RoutingProfile = when (this) {
    RoutingProfileDto.Auto -> RoutingProfile.Auto
    RoutingProfileDto.Pedestrian -> RoutingProfile.Pedestrian
    RoutingProfileDto.Bicycle -> RoutingProfile.Bicycle
}

/**
 * This is the only enum converted in the request direction, since a route request carries a
 * profile but no geometry encoding.
 */
private fun RoutingProfile.toDto(): RoutingProfileDto = when (this) {
    RoutingProfile.Auto -> RoutingProfileDto.Auto
    RoutingProfile.Pedestrian -> RoutingProfileDto.Pedestrian
    RoutingProfile.Bicycle -> RoutingProfileDto.Bicycle
}

/**
 * Points are copied in both directions with no rounding or range check on latitude and longitude.
 */
private fun GeoPoint.toDto(): GeoPointDto =
    GeoPointDto(latitude = latitude, longitude = longitude)

private fun GeoPointDto.toDomain(): GeoPoint =
    GeoPoint(latitude = latitude, longitude = longitude)
