/*
 * Wraps three worker-shift RPCs, each run through runtime.caller.call with an RpcKind and a block
 * that receives call metadata. Every block builds a fresh stub on the shared channel with the
 * configured default deadline, sends its request with that metadata, and maps the returned worker
 * to WorkerShiftDto inside the Result the caller returns.
 */
package ru.meltara.api.driver

import io.github.obleria.kmpgrpc.core.metadata.Metadata
import ru.meltara.client.worker.v1.GetWorkerRequestDSL
import ru.meltara.client.worker.v1.GoOfflineRequestDSL
import ru.meltara.client.worker.v1.GoOnlineRequestDSL
import ru.meltara.client.worker.v1.WorkerServiceStub
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

/**
 * Worker shift gRPC client backed by the generated stub: identity read,
 * go-online with a location, and go-offline.
 */
public class GrpcWorkerShiftApi(private val runtime: GrpcRuntime) : WorkerShiftApi {

    /**
     * Tagged IdempotentRead, unlike the two shift changes below, which are tagged Mutation.
     */
    override suspend fun getWorker(): Result<WorkerShiftDto> = runtime.caller.call(
        kind = RpcKind.IdempotentRead,
    ) { metadata: Metadata ->
        val stub = WorkerServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
        stub.getWorker(GetWorkerRequestDSL().build(), metadata).worker.toDto()
    }

    override suspend fun goOnline(latitude: Double, longitude: Double): Result<WorkerShiftDto> = runtime.caller.call(
        kind = RpcKind.Mutation,
    ) { metadata: Metadata ->
        val stub = WorkerServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
        val request = GoOnlineRequestDSL().apply {
            // Inside apply, a bare name would resolve to the function parameter, so this. is
            // needed to set the DSL property.
            this.latitude = latitude
            this.longitude = longitude
        }.build()
        stub.goOnline(request, metadata).worker.toDto()
    }

    override suspend fun goOffline(): Result<WorkerShiftDto> = runtime.caller.call(
        kind = RpcKind.Mutation,
    ) { metadata: Metadata ->
        val stub = WorkerServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
        stub.goOffline(GoOfflineRequestDSL().build(), metadata).worker.toDto()
    }
}
