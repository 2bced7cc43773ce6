/*
 * Supplies one top-level builder function per worker message type, each turning a Kotlin receiver
 * lambda into a message. Every function takes the same three steps. It makes a fresh builder of
 * the matching DSL type, then runs the caller's block with that builder as receiver so its members
 * can be set without qualification, then returns the result of build(). Each call creates and owns
 * its own builder, so separate calls share no state.
 */
package ru.meltara.client.worker.v1

/**
 * With an empty block, goOnlineRequest { } runs no setters, so build() sees the builder exactly as
 * its constructor left it; the same holds for every function below.
 */
fun goOnlineRequest(builderDsl: (GoOnlineRequestDSL.() -> Unit)): GoOnlineRequest {
    val dsl = GoOnlineRequestDSL()
    // The block runs with dsl as its receiver before build(); if the block throws, the exception
    // propagates out and no message is returned.
    dsl.builderDsl()
    // build() is called exactly once per builder, only after the block has returned, and its
    // result is passed back unchanged.
    return dsl.build()
}

fun goOnlineResponse(builderDsl: (GoOnlineResponseDSL.() -> Unit)): GoOnlineResponse {
    val dsl = GoOnlineResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun goOfflineRequest(builderDsl: (GoOfflineRequestDSL.() -> Unit)): GoOfflineRequest {
    val dsl = GoOfflineRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun goOfflineResponse(builderDsl: (GoOfflineResponseDSL.() -> Unit)): GoOfflineResponse {
    val dsl = GoOfflineResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getWorkerRequest(builderDsl: (GetWorkerRequestDSL.() -> Unit)): GetWorkerRequest {
    val dsl = GetWorkerRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getWorkerResponse(builderDsl: (GetWorkerResponseDSL.() -> Unit)): GetWorkerResponse {
    val dsl = GetWorkerResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

/**
 * A block for any of these builders may itself call another of these functions, such as vehicle {
 * }, to produce a value. Each inner call runs with its own builder and returns before the outer
 * build().
 */
fun worker(builderDsl: (WorkerDSL.() -> Unit)): Worker {
    val dsl = WorkerDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun driverProfile(builderDsl: (DriverProfileDSL.() -> Unit)): DriverProfile {
    val dsl = DriverProfileDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun vehicle(builderDsl: (VehicleDSL.() -> Unit)): Vehicle {
    val dsl = VehicleDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun document(builderDsl: (DocumentDSL.() -> Unit)): Document {
    val dsl = DocumentDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun rejectionReason(builderDsl: (RejectionReasonDSL.() -> Unit)): RejectionReason {
    val dsl = RejectionReasonDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun verification(builderDsl: (VerificationDSL.() -> Unit)): Verification {
    val dsl = VerificationDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun driverRequirements(builderDsl: (DriverRequirementsDSL.() -> Unit)): DriverRequirements {
    val dsl = DriverRequirementsDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getRequirementsRequest(builderDsl: (GetRequirementsRequestDSL.() -> Unit)): GetRequirementsRequest {
    val dsl = GetRequirementsRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getRequirementsResponse(builderDsl: (GetRequirementsResponseDSL.() -> Unit)): GetRequirementsResponse {
    val dsl = GetRequirementsResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getProfileRequest(builderDsl: (GetProfileRequestDSL.() -> Unit)): GetProfileRequest {
    val dsl = GetProfileRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getProfileResponse(builderDsl: (GetProfileResponseDSL.() -> Unit)): GetProfileResponse {
    val dsl = GetProfileResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun saveProfileRequest(builderDsl: (SaveProfileRequestDSL.() -> Unit)): SaveProfileRequest {
    val dsl = SaveProfileRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun saveProfileResponse(builderDsl: (SaveProfileResponseDSL.() -> Unit)): SaveProfileResponse {
    val dsl = SaveProfileResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getVehicleRequest(builderDsl: (GetVehicleRequestDSL.() -> Unit)): GetVehicleRequest {
    val dsl = GetVehicleRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getVehicleResponse(builderDsl: (GetVehicleResponseDSL.() -> Unit)): GetVehicleResponse {
    val dsl = GetVehicleResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun saveVehicleRequest(builderDsl: (SaveVehicleRequestDSL.() -> Unit)): SaveVehicleRequest {
    val dsl = SaveVehicleRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun saveVehicleResponse(builderDsl: (SaveVehicleResponseDSL.() -> Unit)): SaveVehicleResponse {
    val dsl = SaveVehicleResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

/**
 * Request and response builders appear in pairs, request first, so a new call type fits in as two
 * more functions of the same three-line form.
 */
fun getDocumentsRequest(builderDsl: (GetDocumentsRequestDSL.() -> Unit)): GetDocumentsRequest {
    val dsl = GetDocumentsRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getDocumentsResponse(builderDsl: (GetDocumentsResponseDSL.() -> Unit)): GetDocumentsResponse {
    val dsl = GetDocumentsResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun saveDocumentRequest(builderDsl: (SaveDocumentRequestDSL.() -> Unit)): SaveDocumentRequest {
    val dsl = SaveDocumentRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun saveDocumentResponse(builderDsl: (SaveDocumentResponseDSL.() -> Unit)): SaveDocumentResponse {
    val dsl = SaveDocumentResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getVerificationRequest(builderDsl: (GetVerificationRequestDSL.() -> Unit)): GetVerificationRequest {
    val dsl = GetVerificationRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getVerificationResponse(builderDsl: (GetVerificationResponseDSL.() -> Unit)): GetVerificationResponse {
    val dsl = GetVerificationResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun submitVerificationRequest(builderDsl: (SubmitVerificationRequestDSL.() -> Unit)): SubmitVerificationRequest {
    val dsl = SubmitVerificationRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun submitVerificationResponse(builderDsl: (SubmitVerificationResponseDSL.() -> Unit)): SubmitVerificationResponse {
    val dsl = SubmitVerificationResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

/**
 * One call yields one UploadWorkerMediaChunk from one new builder, so sending several chunks means
 * calling this once per chunk.
 */
fun uploadWorkerMediaChunk(builderDsl: (UploadWorkerMediaChunkDSL.() -> Unit)): UploadWorkerMediaChunk {
    val dsl = UploadWorkerMediaChunkDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun uploadWorkerMediaResponse(builderDsl: (UploadWorkerMediaResponseDSL.() -> Unit)): UploadWorkerMediaResponse {
    val dsl = UploadWorkerMediaResponseDSL()
    dsl.builderDsl()
    return dsl.build()
}

fun getWorkerMediaRequest(builderDsl: (GetWorkerMediaRequestDSL.() -> Unit)): GetWorkerMediaRequest {
    val dsl = GetWorkerMediaRequestDSL()
    dsl.builderDsl()
    return dsl.build()
}

/**
 * The WorkerMediaChunk built here can also be created directly through the companion's invoke,
 * which takes named arguments whose defaults are an empty array, 0 and an empty string.
 */
fun workerMediaChunk(builderDsl: (WorkerMediaChunkDSL.() -> Unit)): WorkerMediaChunk {
    val dsl = WorkerMediaChunkDSL()
    dsl.builderDsl()
    return dsl.build()
}
