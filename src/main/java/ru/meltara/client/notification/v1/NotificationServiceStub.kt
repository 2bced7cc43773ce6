/*
 * Client stub for the six unary RPCs of NotificationService, written as suspend functions. Each
 * method passes its request, the stub's channel and callOptions, the per-call metadata and a
 * shared MethodDescriptor to unaryRpc. The descriptors live in the companion and name the wire
 * method and the message companions that marshal requests and responses. Per-call settings such as
 * deadlines live in callOptions. build creates a new stub for a given channel and options rather
 * than changing this one.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.github.obleria.kmpgrpc.core.rpc.unaryRpc
import io.github.obleria.kmpgrpc.core.stub.AndroidJvmStub
import io.github.obleria.kmpgrpc.core.stub.Stub
import io.grpc.CallOptions
import io.grpc.MethodDescriptor
import kotlin.time.Duration

/**
 * The channel and call options are fixed at construction and shared by every RPC this instance
 * makes.
 */
class NotificationServiceStub(
  override val channel: Channel,
  override val callOptions: CallOptions
) : Stub<NotificationServiceStub>(), AndroidJvmStub<NotificationServiceStub> {
  /**
   * Uses CallOptions.DEFAULT, so calls start with no extra per-call settings such as a deadline.
   */
  constructor(channel: Channel) : this(channel, CallOptions.DEFAULT)

  /**
   * Returns a new instance with the given channel and options and leaves this stub unchanged.
   */
  override fun build(channel: Channel, callOptions: CallOptions): NotificationServiceStub =
      NotificationServiceStub(channel, callOptions)

  /**
   * Delegates to the AndroidJvmStub implementation and keeps the return type
   * NotificationServiceStub, so the result can be used directly for further RPC calls.
   */
  override fun withDeadlineAfter(duration: Duration): NotificationServiceStub =
      super<AndroidJvmStub>.withDeadlineAfter(duration)

  /**
   * Metadata defaults to empty. All six RPC methods share this pattern and differ only in their
   * descriptor and message types.
   */
  suspend fun registerDeviceToken(request: RegisterDeviceTokenRequest, metadata: Metadata =
      Metadata.empty()): RegisterDeviceTokenResponse = unaryRpc(channel, methodDescriptorRegisterDeviceToken,
      request, callOptions, metadata)

  suspend fun unregisterDeviceToken(request: UnregisterDeviceTokenRequest, metadata: Metadata =
      Metadata.empty()): UnregisterDeviceTokenResponse = unaryRpc(channel,
      methodDescriptorUnregisterDeviceToken, request, callOptions, metadata)

  suspend fun registerLiveActivityToken(request: RegisterLiveActivityTokenRequest, metadata: Metadata =
      Metadata.empty()): RegisterLiveActivityTokenResponse = unaryRpc(channel,
      methodDescriptorRegisterLiveActivityToken, request, callOptions, metadata)

  suspend fun unregisterLiveActivityToken(request: UnregisterLiveActivityTokenRequest, metadata: Metadata =
      Metadata.empty()): UnregisterLiveActivityTokenResponse = unaryRpc(channel,
      methodDescriptorUnregisterLiveActivityToken, request, callOptions, metadata)

  /**
   * Read side of the preference pair. updateNotificationPreferences below is the matching write
   * call, through a separate descriptor.
   */
  suspend fun getNotificationPreferences(request: GetNotificationPreferencesRequest, metadata: Metadata =
      Metadata.empty()): GetNotificationPreferencesResponse = unaryRpc(channel,
      methodDescriptorGetNotificationPreferences, request, callOptions, metadata)

  suspend fun updateNotificationPreferences(request: UpdateNotificationPreferencesRequest, metadata: Metadata =
      Metadata.empty()): UpdateNotificationPreferencesResponse = unaryRpc(channel,
      methodDescriptorUpdateNotificationPreferences, request, callOptions, metadata)

  /**
   * Each descriptor is built once when the companion initializes and then reused by every call.
   * The full method name takes the form package.Service/Method, and it must match the server
   * exactly or the call will not find its handler.
   */
  companion object {
    // The request and response marshallers are the message companions, which serialize and
    // deserialize the bytes for this method.
    val methodDescriptorRegisterDeviceToken:
        MethodDescriptor<RegisterDeviceTokenRequest, RegisterDeviceTokenResponse> =
        MethodDescriptor.newBuilder<RegisterDeviceTokenRequest,
        RegisterDeviceTokenResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.notification.v1.NotificationService/RegisterDeviceToken")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(RegisterDeviceTokenRequest)
                .setResponseMarshaller(RegisterDeviceTokenResponse)
                .build()

    val methodDescriptorUnregisterDeviceToken:
        MethodDescriptor<UnregisterDeviceTokenRequest, UnregisterDeviceTokenResponse> =
        MethodDescriptor.newBuilder<UnregisterDeviceTokenRequest,
        UnregisterDeviceTokenResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.notification.v1.NotificationService/UnregisterDeviceToken")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(UnregisterDeviceTokenRequest)
                .setResponseMarshaller(UnregisterDeviceTokenResponse)
                .build()

    // The live-activity methods follow the same pattern as the device-token ones but use their own
    // request and response types.
    val methodDescriptorRegisterLiveActivityToken:
        MethodDescriptor<RegisterLiveActivityTokenRequest, RegisterLiveActivityTokenResponse> =
        MethodDescriptor.newBuilder<RegisterLiveActivityTokenRequest,
        RegisterLiveActivityTokenResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.notification.v1.NotificationService/RegisterLiveActivityToken")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(RegisterLiveActivityTokenRequest)
                .setResponseMarshaller(RegisterLiveActivityTokenResponse)
                .build()

    val methodDescriptorUnregisterLiveActivityToken:
        MethodDescriptor<UnregisterLiveActivityTokenRequest, UnregisterLiveActivityTokenResponse> =
        MethodDescriptor.newBuilder<UnregisterLiveActivityTokenRequest,
        UnregisterLiveActivityTokenResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.notification.v1.NotificationService/UnregisterLiveActivityToken")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(UnregisterLiveActivityTokenRequest)
                .setResponseMarshaller(UnregisterLiveActivityTokenResponse)
                .build()

    val methodDescriptorGetNotificationPreferences:
        MethodDescriptor<GetNotificationPreferencesRequest, GetNotificationPreferencesResponse> =
        MethodDescriptor.newBuilder<GetNotificationPreferencesRequest,
        GetNotificationPreferencesResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.notification.v1.NotificationService/GetNotificationPreferences")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(GetNotificationPreferencesRequest)
                .setResponseMarshaller(GetNotificationPreferencesResponse)
                .build()

    // setSampledToLocalTracing(true) marks calls to this method for gRPC's local tracing, as it
    // does for the other five descriptors.
    val methodDescriptorUpdateNotificationPreferences:
        MethodDescriptor<UpdateNotificationPreferencesRequest, UpdateNotificationPreferencesResponse> =
        MethodDescriptor.newBuilder<UpdateNotificationPreferencesRequest,
        UpdateNotificationPreferencesResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.notification.v1.NotificationService/UpdateNotificationPreferences")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(UpdateNotificationPreferencesRequest)
                .setResponseMarshaller(UpdateNotificationPreferencesResponse)
                .build()
  }
}
