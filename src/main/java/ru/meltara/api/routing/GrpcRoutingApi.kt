/*
 * Turns a BuildRouteRequestDto into a protobuf request, sends it through the runtime's shared
 * caller and channel with the configured default deadline and caller-supplied metadata, and maps
 * the response's route back to a BuiltRouteDto wrapped in a Result.
 */
package ru.meltara.api.routing

import ru.meltara.client.routing.v1.BuildRouteRequestDSL
import ru.meltara.client.routing.v1.RoutingServiceStub
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

internal class GrpcRoutingApi(
    private val runtime: GrpcRuntime,
) : RoutingApi {
    override suspend fun buildRoute(request: BuildRouteRequestDto): Result<BuiltRouteDto> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            RoutingServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .buildRoute(
                    BuildRouteRequestDSL().apply {
                        origin = request.origin.toProto()
                        destination = request.destination.toProto()
                        // Waypoints keep their order; an empty list adds none.
                        waypointsList.addAll(request.waypoints.map { waypoint -> waypoint.toProto() })
                        profile = request.profile.toProto()
                    }.build(),
                    metadata = metadata,
                ).route
                .toDto()
        }
}
