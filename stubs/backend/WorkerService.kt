// WorkerService of the backend replacement server: the driver's profile, vehicle, documents and
// their review, photos, and the shift (online or offline).
package backend

import io.grpc.ServerServiceDefinition
import io.grpc.Status
import ru.meltara.client.worker.v1.Document
import ru.meltara.client.worker.v1.DriverProfile
import ru.meltara.client.worker.v1.DriverRequirements
import ru.meltara.client.worker.v1.GetDocumentsResponse
import ru.meltara.client.worker.v1.GetProfileResponse
import ru.meltara.client.worker.v1.GetRequirementsResponse
import ru.meltara.client.worker.v1.GetVehicleResponse
import ru.meltara.client.worker.v1.GetVerificationResponse
import ru.meltara.client.worker.v1.GetWorkerResponse
import ru.meltara.client.worker.v1.GoOfflineResponse
import ru.meltara.client.worker.v1.GoOnlineResponse
import ru.meltara.client.worker.v1.SaveDocumentResponse
import ru.meltara.client.worker.v1.SaveProfileResponse
import ru.meltara.client.worker.v1.SaveVehicleResponse
import ru.meltara.client.worker.v1.SubmitVerificationResponse
import ru.meltara.client.worker.v1.UploadWorkerMediaChunk
import ru.meltara.client.worker.v1.UploadWorkerMediaResponse
import ru.meltara.client.worker.v1.Verification
import ru.meltara.client.worker.v1.WorkerMediaChunk
import ru.meltara.client.worker.v1.WorkerServiceStub

/** What a driver must give for each vehicle type, by the names of the app's domain enums. */
internal fun requirementsFor(vehicleType: String): DriverRequirements = when (vehicleType) {
    "Car" -> DriverRequirements(
        requiredPersonalDataList = listOf("FirstName", "LastName"),
        requiredVehicleDataList = listOf("Type", "Brand", "Model", "Year", "Color", "LicensePlate"),
        requiredDocumentsList = listOf("DriverLicenseFront", "DriverLicenseBack", "VehicleRegistration", "VehiclePhotoFront"),
    )
    "Motorcycle" -> DriverRequirements(
        requiredPersonalDataList = listOf("FirstName", "LastName"),
        requiredVehicleDataList = listOf("Type", "Brand", "Model", "LicensePlate"),
        requiredDocumentsList = listOf("DriverLicenseFront", "DriverLicenseBack", "VehicleRegistration"),
    )
    "Bicycle", "Scooter" -> DriverRequirements(
        requiredPersonalDataList = listOf("FirstName", "LastName"),
        requiredVehicleDataList = listOf("Type", "Color"),
        requiredDocumentsList = listOf("VehiclePhotoSide"),
    )
    else -> fail(Status.INVALID_ARGUMENT, "Unknown vehicle type: $vehicleType")
}

internal fun workerService(server: BackendServer): ServerServiceDefinition {
    val store = server.store
    val worker = WorkerServiceStub

    /** The caller's driver record, with a due review applied. */
    fun me(): WorkerRecord = store.reviewed(store.workerOf(store.caller()), server.config.reviewDelayMs)

    return service(worker.methodDescriptorGetWorker) {
        unary(worker.methodDescriptorGetWorker) { _ ->
            store.read { GetWorkerResponse.invoke(worker = store.toWorker(me())) }
        }
        unary(worker.methodDescriptorGoOnline) { request ->
            store.change {
                val record = me()
                if (!record.wasApproved) fail(Status.PERMISSION_DENIED, "Worker not approved")
                if (record.online) fail(Status.FAILED_PRECONDITION, "AlreadyOnline")
                if (request.latitude == 0.0 && request.longitude == 0.0) fail(Status.FAILED_PRECONDITION, "Location is required")
                record.online = true
                GoOnlineResponse(worker = store.toWorker(record))
            }
        }
        unary(worker.methodDescriptorGoOffline) { _ ->
            store.change {
                val record = me()
                record.online = false
                GoOfflineResponse(worker = store.toWorker(record))
            }
        }
        unary(worker.methodDescriptorGetRequirements) { request ->
            store.read { store.caller() }
            GetRequirementsResponse(requirements = requirementsFor(request.vehicleType))
        }
        unary(worker.methodDescriptorGetProfile) { _ ->
            store.read {
                val record = me()
                GetProfileResponse(
                    profile = if (record.profileSaved) {
                        DriverProfile(firstName = record.firstName, lastName = record.lastName, photoUri = record.photoUri)
                    } else {
                        null
                    },
                )
            }
        }
        unary(worker.methodDescriptorSaveProfile) { request ->
            store.change {
                val record = me()
                if (request.profile.firstName.isBlank()) fail(Status.INVALID_ARGUMENT, "first_name is required")
                record.firstName = request.profile.firstName.trim()
                record.lastName = request.profile.lastName.trim()
                record.photoUri = request.profile.photoUri.trim()
                record.profileSaved = true
                val resubmit = store.changedAfterApproval(record)
                SaveProfileResponse(verification = verificationOf(record), requiresResubmit = resubmit)
            }
        }
        unary(worker.methodDescriptorGetVehicle) { _ ->
            store.read { GetVehicleResponse(vehicle = me().vehicle) }
        }
        unary(worker.methodDescriptorSaveVehicle) { request ->
            store.change {
                val record = me()
                requirementsFor(request.vehicle.type)
                record.vehicle = request.vehicle
                val resubmit = store.changedAfterApproval(record)
                SaveVehicleResponse(verification = verificationOf(record), requiresResubmit = resubmit)
            }
        }
        unary(worker.methodDescriptorGetDocuments) { _ ->
            store.read {
                val record = me()
                val kinds = record.vehicle?.let { requirementsFor(it.type).requiredDocumentsList }.orEmpty()
                val all = (kinds + record.documents.keys).distinct()
                GetDocumentsResponse(documentsList = all.map { Document(kind = it, uri = record.documents[it].orEmpty()) })
            }
        }
        unary(worker.methodDescriptorSaveDocument) { request ->
            store.change {
                val record = me()
                if (request.kind.isBlank()) fail(Status.INVALID_ARGUMENT, "kind is required")
                if (request.uri.isBlank()) record.documents.remove(request.kind) else record.documents[request.kind] = request.uri
                val resubmit = store.changedAfterApproval(record)
                SaveDocumentResponse(verification = verificationOf(record), requiresResubmit = resubmit)
            }
        }
        unary(worker.methodDescriptorGetVerification) { _ ->
            store.read {
                val record = me()
                GetVerificationResponse(verification = verificationOf(record), complianceLockActive = locked(record))
            }
        }
        unary(worker.methodDescriptorSubmitVerification) { _ ->
            store.change {
                val record = me()
                val missing = missingFor(record)
                if (missing.isNotEmpty()) fail(Status.FAILED_PRECONDITION, "ONBOARDING_INCOMPLETE: ${missing.joinToString()}")
                if (record.verification != "Approved") {
                    record.verification = "Pending"
                    record.submittedAt = store.now()
                }
                SubmitVerificationResponse(verification = verificationOf(store.reviewed(record, server.config.reviewDelayMs)))
            }
        }
        collect(worker.methodDescriptorUploadWorkerMedia) {
            val account = store.read { store.caller() }
            mediaCollector<UploadWorkerMediaChunk, UploadWorkerMediaResponse>(
                store = store,
                ownerId = account.id,
                contentType = { it.contentType },
                data = { it.data },
            ) { ref, media ->
                UploadWorkerMediaResponse(
                    mediaRef = ref,
                    contentType = media.contentType,
                    bytes = media.bytes.size.toLong(),
                    sha256 = media.sha256,
                )
            }
        }
        // Customers read these too: the driver's and the car's photos on the order's screen.
        stream(worker.methodDescriptorGetWorkerMedia) { request ->
            val media = store.read {
                store.caller()
                store.media[request.mediaRef] ?: fail(Status.NOT_FOUND, "Media not found")
            }
            chunks(media.bytes).map { (offset, bytes) ->
                WorkerMediaChunk(
                    data = bytes,
                    offset = offset,
                    totalBytes = media.bytes.size.toLong(),
                    contentType = if (offset == 0L) media.contentType else "",
                )
            }
        }
    }
}

/** An approved driver's change goes to review again; the driver keeps working meanwhile. */
private fun Store.changedAfterApproval(record: WorkerRecord): Boolean {
    if (record.verification != "Approved") return false
    record.verification = "Pending"
    record.submittedAt = now()
    return true
}

private fun locked(record: WorkerRecord): Boolean = record.wasApproved && record.verification == "Pending"

/** The profile fields, vehicle fields and documents still missing; empty when all is given. */
private fun missingFor(record: WorkerRecord): List<String> {
    val vehicle = record.vehicle ?: return listOf("Vehicle")
    val needs = requirementsFor(vehicle.type)
    val profile = mapOf("FirstName" to record.firstName, "LastName" to record.lastName, "Photo" to record.photoUri)
    val vehicleFields = mapOf(
        "Type" to vehicle.type,
        "Brand" to vehicle.brand,
        "Model" to vehicle.model,
        "Year" to vehicle.year.takeIf { it > 0 }?.toString().orEmpty(),
        "Color" to vehicle.color,
        "LicensePlate" to vehicle.licensePlate,
        "Photo" to vehicle.photoUri,
    )
    return needs.requiredPersonalDataList.filter { profile[it].isNullOrBlank() } +
        needs.requiredVehicleDataList.filter { vehicleFields[it].isNullOrBlank() } +
        needs.requiredDocumentsList.filter { record.documents[it].isNullOrBlank() }
}

private fun verificationOf(record: WorkerRecord): Verification = Verification(status = record.verification)
