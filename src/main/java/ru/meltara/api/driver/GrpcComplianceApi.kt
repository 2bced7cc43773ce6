/*
 * Implements ComplianceApi over gRPC by turning each driver-compliance operation into one
 * WorkerService call and mapping the protobuf response into DTOs. Every method hands its body to
 * runtime.caller.call, tagged as IdempotentRead or Mutation, and returns the Result that call
 * produces. The metadata the caller supplies is forwarded to the stub. Nothing is kept between
 * calls except the shared runtime.
 */
package ru.meltara.api.driver

import ru.meltara.client.worker.v1.GetDocumentsRequestDSL
import ru.meltara.client.worker.v1.GetRequirementsRequestDSL
import ru.meltara.client.worker.v1.GetVerificationRequestDSL
import ru.meltara.client.worker.v1.SaveDocumentRequestDSL
import ru.meltara.client.worker.v1.SubmitVerificationRequestDSL
import ru.meltara.client.worker.v1.WorkerServiceStub
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

class GrpcComplianceApi(
    private val runtime: GrpcRuntime,
) : ComplianceApi {
    override suspend fun getRequirements(vehicleType: String): Result<DriverRequirementsDto> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            val stub = WorkerServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
            val response = stub.getRequirements(
                GetRequirementsRequestDSL().apply { this.vehicleType = vehicleType }.build(),
                metadata,
            )
            // The three requirement lists are copied straight from the nested requirements
            // message, with no filtering.
            DriverRequirementsDto(
                requiredPersonalData = response.requirements.requiredPersonalDataList,
                requiredVehicleData = response.requirements.requiredVehicleDataList,
                requiredDocuments = response.requirements.requiredDocumentsList,
            )
        }

    override suspend fun getDocuments(): Result<List<DocumentDto>> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            val stub = WorkerServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
            stub.getDocuments(GetDocumentsRequestDSL().build(), metadata).documentsList.map {
                // A blank URI is reported as null
                DocumentDto(it.kind, it.uri.ifBlank { null })
            }
        }

    override suspend fun saveDocument(kind: String, uri: String): Result<WorkerSaveResultDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            val stub = WorkerServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
            val response = stub.saveDocument(
                SaveDocumentRequestDSL().apply {
                    this.kind = kind
                    this.uri = uri
                }.build(),
                metadata,
            )
            // requiresResubmit is passed through unchanged, and the verification is mapped without
            // the compliance-lock flag.
            WorkerSaveResultDto(
                verification = response.verification.toDto(),
                requiresResubmit = response.requiresResubmit,
            )
        }

    override suspend fun getVerification(): Result<VerificationDto> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            val stub = WorkerServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
            val response = stub.getVerification(GetVerificationRequestDSL().build(), metadata)
            // This is the one mapping that passes complianceLockActive into toDto. saveDocument
            // and submitForVerification call toDto without that flag.
            response.verification.toDto(response.complianceLockActive)
        }

    override suspend fun submitForVerification(): Result<VerificationDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            val stub = WorkerServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
            // Sends an empty request and returns only the updated verification, mapped the same
            // way as after a save.
            stub.submitVerification(SubmitVerificationRequestDSL().build(), metadata).verification.toDto()
        }
}
