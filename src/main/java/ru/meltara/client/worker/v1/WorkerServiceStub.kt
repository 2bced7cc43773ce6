/*
 * Client for the gRPC service "aspan.worker.v1.WorkerService", with fourteen calls. Each call
 * pairs a MethodDescriptor, built once in the companion object, with a member function. That
 * function passes the descriptor, the stub's channel, its callOptions and per-call metadata to
 * unaryRpc, clientStreamingRpc or serverStreamingRpc. Twelve calls exchange one request for one
 * response, UploadWorkerMedia streams chunks up, and GetWorkerMedia streams chunks down. Both stub
 * properties are vals, so changing options such as a deadline goes through build to create another
 * stub over the same channel.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.github.obleria.kmpgrpc.core.rpc.clientStreamingRpc
import io.github.obleria.kmpgrpc.core.rpc.serverStreamingRpc
import io.github.obleria.kmpgrpc.core.rpc.unaryRpc
import io.github.obleria.kmpgrpc.core.stub.AndroidJvmStub
import io.github.obleria.kmpgrpc.core.stub.Stub
import io.grpc.CallOptions
import io.grpc.MethodDescriptor
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration

/**
 * Both channel and callOptions are fixed at construction and read by every call method. The
 * self-referencing type arguments let inherited option-changing members hand back a
 * WorkerServiceStub instead of a base stub type.
 */
class WorkerServiceStub(override val channel: Channel, override val callOptions: CallOptions) : Stub<WorkerServiceStub>(), AndroidJvmStub<WorkerServiceStub> {
  /**
   * Convenience constructor for the common case. CallOptions.DEFAULT carries no deadline and no
   * other per-call settings, so calls from such a stub run until the server or channel ends them.
   */
  constructor(channel: Channel) : this(channel, CallOptions.DEFAULT)

  /**
   * The descriptors live in the companion object, so they are created once per class load and
   * shared by every stub instance. Only the callOptions differ between stubs.
   */
  companion object {
    // Each descriptor ties a method type, a wire name and the two marshallers together. The full
    // method name must match the server's "package.Service/Method" exactly, or the call cannot be
    // routed. The message companions act as the marshallers that turn messages into bytes and
    // back. setSampledToLocalTracing(true) marks the method for local trace sampling.
    val methodDescriptorGoOnline:
        MethodDescriptor<GoOnlineRequest, GoOnlineResponse> =
        MethodDescriptor.newBuilder<GoOnlineRequest, GoOnlineResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.worker.v1.WorkerService/GoOnline")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GoOnlineRequest.Companion)
        .setResponseMarshaller(GoOnlineResponse.Companion)
        .build()

    val methodDescriptorGoOffline:
        MethodDescriptor<GoOfflineRequest, GoOfflineResponse> =
        MethodDescriptor.newBuilder<GoOfflineRequest, GoOfflineResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.worker.v1.WorkerService/GoOffline")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GoOfflineRequest.Companion)
        .setResponseMarshaller(GoOfflineResponse.Companion)
        .build()

    val methodDescriptorGetWorker:
        MethodDescriptor<GetWorkerRequest, GetWorkerResponse> =
        MethodDescriptor.newBuilder<GetWorkerRequest, GetWorkerResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.worker.v1.WorkerService/GetWorker")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetWorkerRequest.Companion)
        .setResponseMarshaller(GetWorkerResponse.Companion)
        .build()

    val methodDescriptorGetRequirements:
        MethodDescriptor<GetRequirementsRequest, GetRequirementsResponse> =
        MethodDescriptor.newBuilder<GetRequirementsRequest, GetRequirementsResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.worker.v1.WorkerService/GetRequirements")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetRequirementsRequest.Companion)
        .setResponseMarshaller(GetRequirementsResponse.Companion)
        .build()

    val methodDescriptorGetProfile:
        MethodDescriptor<GetProfileRequest, GetProfileResponse> =
        MethodDescriptor.newBuilder<GetProfileRequest, GetProfileResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.worker.v1.WorkerService/GetProfile")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetProfileRequest.Companion)
        .setResponseMarshaller(GetProfileResponse.Companion)
        .build()

    val methodDescriptorSaveProfile:
        MethodDescriptor<SaveProfileRequest, SaveProfileResponse> =
        MethodDescriptor.newBuilder<SaveProfileRequest, SaveProfileResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.worker.v1.WorkerService/SaveProfile")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(SaveProfileRequest.Companion)
        .setResponseMarshaller(SaveProfileResponse.Companion)
        .build()

    val methodDescriptorGetVehicle:
        MethodDescriptor<GetVehicleRequest, GetVehicleResponse> =
        MethodDescriptor.newBuilder<GetVehicleRequest, GetVehicleResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.worker.v1.WorkerService/GetVehicle")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetVehicleRequest.Companion)
        .setResponseMarshaller(GetVehicleResponse.Companion)
        .build()

    val methodDescriptorSaveVehicle:
        MethodDescriptor<SaveVehicleRequest, SaveVehicleResponse> =
        MethodDescriptor.newBuilder<SaveVehicleRequest, SaveVehicleResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.worker.v1.WorkerService/SaveVehicle")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(SaveVehicleRequest.Companion)
        .setResponseMarshaller(SaveVehicleResponse.Companion)
        .build()

    val methodDescriptorGetDocuments:
        MethodDescriptor<GetDocumentsRequest, GetDocumentsResponse> =
        MethodDescriptor.newBuilder<GetDocumentsRequest, GetDocumentsResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.worker.v1.WorkerService/GetDocuments")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetDocumentsRequest.Companion)
        .setResponseMarshaller(GetDocumentsResponse.Companion)
        .build()

    val methodDescriptorSaveDocument:
        MethodDescriptor<SaveDocumentRequest, SaveDocumentResponse> =
        MethodDescriptor.newBuilder<SaveDocumentRequest, SaveDocumentResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.worker.v1.WorkerService/SaveDocument")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(SaveDocumentRequest.Companion)
        .setResponseMarshaller(SaveDocumentResponse.Companion)
        .build()

    val methodDescriptorGetVerification:
        MethodDescriptor<GetVerificationRequest, GetVerificationResponse> =
        MethodDescriptor.newBuilder<GetVerificationRequest, GetVerificationResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.worker.v1.WorkerService/GetVerification")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetVerificationRequest.Companion)
        .setResponseMarshaller(GetVerificationResponse.Companion)
        .build()

    val methodDescriptorSubmitVerification:
        MethodDescriptor<SubmitVerificationRequest, SubmitVerificationResponse> =
        MethodDescriptor.newBuilder<SubmitVerificationRequest, SubmitVerificationResponse>()
        .setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.worker.v1.WorkerService/SubmitVerification")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(SubmitVerificationRequest.Companion)
        .setResponseMarshaller(SubmitVerificationResponse.Companion)
        .build()

    // CLIENT_STREAMING: the client sends any number of UploadWorkerMediaChunk messages and then
    // receives a single UploadWorkerMediaResponse. The type set here has to agree with
    // clientStreamingRpc, the helper used in uploadWorkerMedia. Pairing it with a unary or
    // server-streaming helper would mismatch the call shape.
    val methodDescriptorUploadWorkerMedia:
        MethodDescriptor<UploadWorkerMediaChunk, UploadWorkerMediaResponse> =
        MethodDescriptor.newBuilder<UploadWorkerMediaChunk, UploadWorkerMediaResponse>()
        .setType(MethodDescriptor.MethodType.CLIENT_STREAMING)
        .setFullMethodName("aspan.worker.v1.WorkerService/UploadWorkerMedia")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(UploadWorkerMediaChunk.Companion)
        .setResponseMarshaller(UploadWorkerMediaResponse.Companion)
        .build()

    // SERVER_STREAMING: one GetWorkerMediaRequest goes out and a sequence of WorkerMediaChunk
    // messages comes back. This matches the serverStreamingRpc helper used in getWorkerMedia.
    val methodDescriptorGetWorkerMedia:
        MethodDescriptor<GetWorkerMediaRequest, WorkerMediaChunk> =
        MethodDescriptor.newBuilder<GetWorkerMediaRequest, WorkerMediaChunk>()
        .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
        .setFullMethodName("aspan.worker.v1.WorkerService/GetWorkerMedia")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetWorkerMediaRequest.Companion)
        .setResponseMarshaller(WorkerMediaChunk.Companion)
        .build()
  }

  /**
   * Delegates explicitly to the AndroidJvmStub implementation. The override narrows the declared
   * return type to WorkerServiceStub, so callers can chain a deadline straight into a call such as
   * stub.withDeadlineAfter(d).getWorker(req).
   */
  override fun withDeadlineAfter(duration: Duration): WorkerServiceStub = super<AndroidJvmStub>.withDeadlineAfter(duration)

  /**
   * Creates a fresh stub from the given channel and options rather than changing this one. The
   * descriptors are shared through the companion object, so the copy needs nothing beyond these
   * two values.
   */
  override fun build(channel: Channel, callOptions: CallOptions): WorkerServiceStub =
      WorkerServiceStub(channel, callOptions)

  /**
   * Suspends until the single response arrives. The stub's callOptions, including any deadline set
   * through withDeadlineAfter, apply to this call. The metadata defaults to an empty set and is
   * attached to this call alone. The unary methods that follow differ only in their message types
   * and descriptor.
   */
  suspend fun goOnline(request: GoOnlineRequest, metadata: Metadata = Metadata.empty()):
      GoOnlineResponse = unaryRpc(channel, methodDescriptorGoOnline, request, callOptions, metadata)

  suspend fun goOffline(request: GoOfflineRequest, metadata: Metadata = Metadata.empty()):
      GoOfflineResponse = unaryRpc(channel, methodDescriptorGoOffline, request, callOptions,
      metadata)

  suspend fun getWorker(request: GetWorkerRequest, metadata: Metadata = Metadata.empty()):
      GetWorkerResponse = unaryRpc(channel, methodDescriptorGetWorker, request, callOptions,
      metadata)

  suspend fun getRequirements(request: GetRequirementsRequest, metadata: Metadata =
      Metadata.empty()): GetRequirementsResponse = unaryRpc(channel,
      methodDescriptorGetRequirements, request, callOptions, metadata)

  suspend fun getProfile(request: GetProfileRequest, metadata: Metadata = Metadata.empty()):
      GetProfileResponse = unaryRpc(channel, methodDescriptorGetProfile, request, callOptions,
      metadata)

  /**
   * Like the other Save methods, this one uses the same unary shape as the Get methods. Whatever
   * is saved travels inside SaveProfileRequest and any result comes back in SaveProfileResponse.
   */
  suspend fun saveProfile(request: SaveProfileRequest, metadata: Metadata = Metadata.empty()):
      SaveProfileResponse = unaryRpc(channel, methodDescriptorSaveProfile, request, callOptions,
      metadata)

  suspend fun getVehicle(request: GetVehicleRequest, metadata: Metadata = Metadata.empty()):
      GetVehicleResponse = unaryRpc(channel, methodDescriptorGetVehicle, request, callOptions,
      metadata)

  suspend fun saveVehicle(request: SaveVehicleRequest, metadata: Metadata = Metadata.empty()):
      SaveVehicleResponse = unaryRpc(channel, methodDescriptorSaveVehicle, request, callOptions,
      metadata)

  suspend fun getDocuments(request: GetDocumentsRequest, metadata: Metadata = Metadata.empty()):
      GetDocumentsResponse = unaryRpc(channel, methodDescriptorGetDocuments, request, callOptions,
      metadata)

  suspend fun saveDocument(request: SaveDocumentRequest, metadata: Metadata = Metadata.empty()):
      SaveDocumentResponse = unaryRpc(channel, methodDescriptorSaveDocument, request, callOptions,
      metadata)

  suspend fun getVerification(request: GetVerificationRequest, metadata: Metadata =
      Metadata.empty()): GetVerificationResponse = unaryRpc(channel,
      methodDescriptorGetVerification, request, callOptions, metadata)

  /**
   * Uses its own descriptor, methodDescriptorSubmitVerification. Calling getVerification instead
   * would reach a different server method even though the request shapes may look alike.
   */
  suspend fun submitVerification(request: SubmitVerificationRequest, metadata: Metadata =
      Metadata.empty()): SubmitVerificationResponse = unaryRpc(channel,
      methodDescriptorSubmitVerification, request, callOptions, metadata)

  /**
   * Takes a Flow of chunks instead of a single request. The chunks are sent in the order the flow
   * emits them. The function suspends until the server's one UploadWorkerMediaResponse arrives
   * after the request stream finishes.
   */
  suspend fun uploadWorkerMedia(requests: Flow<UploadWorkerMediaChunk>, metadata: Metadata =
      Metadata.empty()): UploadWorkerMediaResponse = clientStreamingRpc(channel,
      methodDescriptorUploadWorkerMedia, requests, callOptions, metadata)

  /**
   * Not a suspend function, because it only hands back a Flow. The WorkerMediaChunk messages are
   * consumed by collecting that flow, and the stub's callOptions and the given metadata apply to
   * the whole stream.
   */
  fun getWorkerMedia(request: GetWorkerMediaRequest, metadata: Metadata = Metadata.empty()):
      Flow<WorkerMediaChunk> = serverStreamingRpc(channel, methodDescriptorGetWorkerMedia,
      request, callOptions, metadata)
}
