/*
 * Implements DriverProfileApi over gRPC by running each request inside runtime.caller.call, which
 * supplies the metadata for the RPC and produces the returned Result. Each method builds a
 * WorkerServiceStub on the runtime's shared channel and maps between wire messages and DTOs. Reads
 * are tagged IdempotentRead and saves are tagged Mutation.
 */
package ru.meltara.api.driver

import ru.meltara.client.worker.v1.DriverProfileDSL
import ru.meltara.client.worker.v1.GetProfileRequestDSL
import ru.meltara.client.worker.v1.SaveProfileRequestDSL
import ru.meltara.client.worker.v1.WorkerServiceStub
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

class GrpcDriverProfileApi(private val runtime: GrpcRuntime) : DriverProfileApi {
    override suspend fun getProfile(): Result<DriverProfileDto?> = runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
        val stub = WorkerServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
        val response = stub.getProfile(GetProfileRequestDSL().build(), metadata)
        // Without a set profile, the block returns null instead of a DTO filled with default field
        // values.
        if (!response.isProfileSet) {
            null
        } else {
            DriverProfileDto(
                firstName = response.profile.firstName,
                lastName = response.profile.lastName,
                // A blank photo URI on the wire means no photo
                photoUri = response.profile.photoUri.ifBlank { null }
            )
        }
    }

    override suspend fun saveProfile(profile: DriverProfileDto): Result<WorkerSaveResultDto> = runtime.caller.call(RpcKind.Mutation) { metadata ->
        val stub = WorkerServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
        val response = stub.saveProfile(
            SaveProfileRequestDSL().apply {
                this.profile = DriverProfileDSL().apply {
                    firstName = profile.firstName
                    lastName = profile.lastName
                    // A null photo is sent as an empty string, which getProfile reads back as
                    // null.
                    photoUri = profile.photoUri.orEmpty()
                }.build()
            }.build(),
            metadata
        )
        WorkerSaveResultDto(
            verification = response.verification.toDto(),
            requiresResubmit = response.requiresResubmit
        )
    }
}
