/*
 * Converts the app's routing DTOs to and from the generated routing protobuf messages. Outgoing
 * profiles and points are built through the proto types and their DSL builders. A returned Route
 * is turned into BuiltRouteDto by private mappers, one per nested message type, which the route
 * and each leg reuse. Enum values this client does not know are mapped to defaults instead of
 * failing, and createRoutingApi hands callers a GrpcRoutingApi over the given runtime.
 */
@file:JvmName("GrpcRoutingApiKt")

package ru.meltara.api.routing

import ru.meltara.api.rider.GeoPointDto
import ru.meltara.client.routing.v1.BoundingBox
import ru.meltara.client.routing.v1.GeometryEncoding
import ru.meltara.client.routing.v1.NavigationStep
import ru.meltara.client.routing.v1.Route
import ru.meltara.client.routing.v1.RouteGeometry
import ru.meltara.client.routing.v1.RouteLeg
import ru.meltara.client.routing.v1.RouteWaypoint
import ru.meltara.client.routing.v1.RoutingProfile
import ru.meltara.client.type.v1.GeoPoint
import ru.meltara.client.type.v1.GeoPointDSL
import ru.meltara.grpc.GrpcRuntime

/**
 * Each call builds a new GrpcRoutingApi over the runtime it is given.
 */
fun createRoutingApi(runtime: GrpcRuntime): RoutingApi = GrpcRoutingApi(runtime)

/**
 * This when is exhaustive, so a new DTO profile won't compile until it is mapped here.
 */
fun RoutingProfileDto.toProto(): RoutingProfile =
    when (this) {
        // RoutingProfileUnspecified is never produced, so an outgoing request always names a
        // concrete profile.
        RoutingProfileDto.Auto -> RoutingProfile.RoutingProfileAuto
        RoutingProfileDto.Pedestrian -> RoutingProfile.RoutingProfilePedestrian
        RoutingProfileDto.Bicycle -> RoutingProfile.RoutingProfileBicycle
    }

/**
 * The this@toProto labels are needed because inside apply the builder's own latitude and longitude
 * shadow the receiver's, and a bare latitude would assign the builder property to itself.
 */
fun GeoPointDto.toProto(): GeoPoint =
    GeoPointDSL().apply {
        latitude = this@toProto.latitude
        longitude = this@toProto.longitude
    }.build()

/**
 * Every list keeps the server's order. Waypoints and requestedWaypoints are mapped separately and
 * can differ.
 */
fun Route.toDto(): BuiltRouteDto =
    BuiltRouteDto(
        routeId = routeId,
        routeVersion = routeVersion,
        geometry = geometry.toDto(),
        distanceMeters = distanceMeters,
        durationSeconds = durationSeconds,
        legs = legsList.map { leg -> leg.toDto() },
        waypoints = waypointsList.map { waypoint -> waypoint.toDto() },
        steps = stepsList.map { step -> step.toDto() },
        profile = profile.toDto(),
        origin = origin.toDto(),
        destination = destination.toDto(),
        requestedWaypoints = requestedWaypointsList.map { waypoint -> waypoint.toDto() },
        routingGraphVersion = routingGraphVersion,
        builtAtEpochMs = builtAtEpochMs,
    )

/**
 * bounds is read only when isBoundsSet, so a missing box becomes null rather than whatever the
 * unset field reads as; data is passed on undecoded, and encoding tells the reader how to decode
 * it.
 */
private fun RouteGeometry.toDto(): RouteGeometryDto =
    RouteGeometryDto(
        encoding = encoding.toDto(),
        data = data,
        bounds = if (isBoundsSet) bounds.toDto() else null,
    )

/**
 * Field-for-field copy with no check that the minimum values are below the maximum ones.
 */
private fun BoundingBox.toDto(): BoundingBoxDto =
    BoundingBoxDto(
        minLatitude = minLatitude,
        minLongitude = minLongitude,
        maxLatitude = maxLatitude,
        maxLongitude = maxLongitude,
    )

/**
 * Uses the same geometry, step and point mappers as the whole route, so a leg's nested data gets
 * the same fallbacks.
 */
private fun RouteLeg.toDto(): RouteLegDto =
    RouteLegDto(
        start = start.toDto(),
        end = end.toDto(),
        distanceMeters = distanceMeters,
        durationSeconds = durationSeconds,
        geometry = geometry.toDto(),
        steps = stepsList.map { step -> step.toDto() },
    )

/**
 * index is copied as sent and is not checked against the waypoint's place in the list.
 */
private fun RouteWaypoint.toDto(): RouteWaypointDto =
    RouteWaypointDto(
        index = index,
        point = point.toDto(),
        distanceFromStartMeters = distanceFromStartMeters,
        durationFromStartSeconds = durationFromStartSeconds,
    )

/**
 * startIndex, endIndex and maneuverType pass through unchanged, with no mapping or range check.
 */
private fun NavigationStep.toDto(): NavigationStepDto =
    NavigationStepDto(
        instruction = instruction,
        distanceMeters = distanceMeters,
        durationSeconds = durationSeconds,
        startIndex = startIndex,
        endIndex = endIndex,
        maneuverType = maneuverType,
    )

private fun GeometryEncoding.toDto(): GeometryEncodingDto =
    when (this) {
        GeometryEncoding.GeometryEncodingEncodedPolyline5 -> GeometryEncodingDto.EncodedPolyline5
        // Unspecified and unrecognized encodings fall back to EncodedPolyline6, so a value this
        // client doesn't know still maps instead of failing.
        GeometryEncoding.GeometryEncodingEncodedPolyline6,
        GeometryEncoding.GeometryEncodingUnspecified,
        is GeometryEncoding.Unrecognized,
        -> GeometryEncodingDto.EncodedPolyline6
    }

private fun RoutingProfile.toDto(): RoutingProfileDto =
    when (this) {
        RoutingProfile.RoutingProfilePedestrian -> RoutingProfileDto.Pedestrian
        RoutingProfile.RoutingProfileBicycle -> RoutingProfileDto.Bicycle
        // Unspecified and unrecognized profiles fall back to Auto, so the reply always maps to a
        // known profile.
        RoutingProfile.RoutingProfileAuto,
        RoutingProfile.RoutingProfileUnspecified,
        is RoutingProfile.Unrecognized,
        -> RoutingProfileDto.Auto
    }

/**
 * Inverse of GeoPointDto.toProto, so both coordinates come back unchanged.
 */
private fun GeoPoint.toDto(): GeoPointDto =
    GeoPointDto(
        latitude = latitude,
        longitude = longitude,
    )
