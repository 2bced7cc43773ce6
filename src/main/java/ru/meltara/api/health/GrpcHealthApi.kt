/*
 * Answers health checks over gRPC, running each one through the runtime's caller as a probe and
 * turning the reply's status into a HealthDto.
 */
package ru.meltara.api.health

import kotlin.Result
import kotlin.time.Duration.Companion.seconds
import ru.meltara.client.health.v1.CheckRequestDSL
import ru.meltara.client.health.v1.HealthServiceStub
import ru.meltara.client.health.v1.ServingStatus
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

internal class GrpcHealthApi(
    private val runtime: GrpcRuntime,
) : HealthApi {
    override suspend fun check(service: String): Result<HealthDto> = runtime.caller.call(RpcKind.Probe, false) {
        // The two-second deadline bounds each check, so a stalled server cannot hang it.
        val stub = HealthServiceStub(runtime.channel).withDeadlineAfter(2.seconds)
        val response = stub.check(CheckRequestDSL().apply { this.service = service }.build(), it)
        // Any status other than serving maps to false.
        HealthDto(serving = response.status == ServingStatus.ServingStatusServing)
    }
}

internal fun createHealthApi(runtime: GrpcRuntime): HealthApi = GrpcHealthApi(runtime)
