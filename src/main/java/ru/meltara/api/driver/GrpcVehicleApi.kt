/*
 * Implements VehicleApi over gRPC against the worker service. Each method builds a new stub on the
 * shared runtime channel with the configured default deadline, and runs inside
 * runtime.caller.call. That call supplies the request metadata and returns the outcome as a
 * Result. Optional DTO fields are sent as blank strings or year 0, and the reader turns those back
 * into null.
 */
package ru.meltara.api.driver

import ru.meltara.client.worker.v1.GetVehicleRequestDSL
import ru.meltara.client.worker.v1.SaveVehicleRequestDSL
import ru.meltara.client.worker.v1.VehicleDSL
import ru.meltara.client.worker.v1.WorkerServiceStub
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

class GrpcVehicleApi(
    private val runtime: GrpcRuntime,
) : VehicleApi {
    /**
     * A response without a vehicle gives a successful Result holding null, not a failure.
     */
    override suspend fun getVehicle(): Result<VehicleDto?> {
        return runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            WorkerServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .getVehicle(
                    request = GetVehicleRequestDSL().build(),
                    metadata = metadata,
                )
                .let { response ->
                    if (response.isVehicleSet) {
                        // Blank strings and non-positive years mean the field is unset.
                        VehicleDto(
                            type = response.vehicle.type,
                            brand = response.vehicle.brand.takeIf { it.isNotBlank() },
                            model = response.vehicle.model.takeIf { it.isNotBlank() },
                            year = response.vehicle.year.takeIf { it > 0 },
                            color = response.vehicle.color.takeIf { it.isNotBlank() },
                            licensePlate = response.vehicle.licensePlate.takeIf { it.isNotBlank() },
                            photoUri = response.vehicle.photoUri.takeIf { it.isNotBlank() },
                        )
                    } else {
                        null
                    }
                }
        }
    }

    override suspend fun saveVehicle(vehicle: VehicleDto): Result<WorkerSaveResultDto> {
        // The proto is built before the RPC, using the same sentinels getVehicle turns back into
        // null. For example, year null is sent as 0 and read back as null. A saved year of -3 is
        // sent as-is but also reads back as null.
        val proto = VehicleDSL().apply {
            type = vehicle.type
            brand = vehicle.brand.orEmpty()
            model = vehicle.model.orEmpty()
            year = vehicle.year ?: 0
            color = vehicle.color.orEmpty()
            licensePlate = vehicle.licensePlate.orEmpty()
            photoUri = vehicle.photoUri.orEmpty()
        }.build()
        return runtime.caller.call(RpcKind.Mutation) { metadata ->
            WorkerServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .saveVehicle(
                    request = SaveVehicleRequestDSL().apply {
                        // The qualifier is required because the unqualified name would resolve to
                        // the read-only function parameter, not the builder's field.
                        this.vehicle = proto
                    }.build(),
                    metadata = metadata,
                )
                .let {
                    // The verification status and the resubmit flag are the only response fields
                    // carried into the result.
                    WorkerSaveResultDto(
                        verification = it.verification.toDto(),
                        requiresResubmit = it.requiresResubmit,
                    )
                }
        }
    }
}
