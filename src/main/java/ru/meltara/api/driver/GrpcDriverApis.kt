/*
 * Builds each driver-side API over one given GrpcRuntime and maps generated Verification and
 * Worker messages to DTOs. Also joins a list of byte chunks into a single array.
 */
package ru.meltara.api.driver

import ru.meltara.client.worker.v1.Verification
import ru.meltara.client.worker.v1.Worker
import ru.meltara.client.worker.v1.WorkerStatus
import ru.meltara.grpc.GrpcRuntime

fun createDriverProfileApi(runtime: GrpcRuntime): DriverProfileApi = GrpcDriverProfileApi(runtime)

fun createVehicleApi(runtime: GrpcRuntime): VehicleApi = GrpcVehicleApi(runtime)

fun createComplianceApi(runtime: GrpcRuntime): ComplianceApi = GrpcComplianceApi(runtime)

fun createWorkerShiftApi(runtime: GrpcRuntime): WorkerShiftApi = GrpcWorkerShiftApi(runtime)

fun createWorkerMediaApi(runtime: GrpcRuntime): WorkerMediaApi = GrpcWorkerMediaApi(runtime)

/**
 * complianceLockActive does not come from the message: callers pass it, and it defaults to false.
 */
internal fun Verification.toDto(complianceLockActive: Boolean = false): VerificationDto =
    VerificationDto(
        status = status,
        reasons = reasonsList.map { RejectionReasonDto(field = it.field, message = it.message) },
        complianceLockActive = complianceLockActive,
    )

/**
 * Only Online and Busy keep their names; every other status becomes "Offline".
 */
internal fun Worker.toDto(): WorkerShiftDto = WorkerShiftDto(
    workerId = workerId,
    status = when (status) {
        WorkerStatus.WorkerStatusOnline -> "Online"
        WorkerStatus.WorkerStatusBusy -> "Busy"
        else -> "Offline"
    },
)

/**
 * Copies chunks in order into a buffer sized to their total; for example, sizes 3 and 5 fill
 * offsets 0–2, then 3–7.
 */
internal fun concatChunks(chunks: List<ByteArray>): ByteArray {
    if (chunks.isEmpty()) return ByteArray(0)
    // A lone chunk is returned as is, without copying, so later writes to it affect the result.
    if (chunks.size == 1) return chunks[0]
    val total = chunks.sumOf { it.size }
    val result = ByteArray(total)
    var offset = 0
    for (chunk in chunks) {
        chunk.copyInto(result, offset)
        offset += chunk.size
    }
    return result
}

private const val UploadChunkSize = 64 * 1024
