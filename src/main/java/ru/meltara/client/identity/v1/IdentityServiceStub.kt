/*
 * Provides a gRPC client for an identity service. It covers OTP login, token refresh, logout,
 * account profile, account deletion and account media. Each call method takes a request and
 * optional metadata, pairs it with one descriptor from the companion, and passes channel,
 * descriptor, request, call options and metadata to a unary, client-streaming or server-streaming
 * helper. The descriptors live in the companion, so every stub instance shares them; the
 * per-instance state is only the channel and the call options. Changing options yields a new stub
 * through build rather than altering this one, since both fields are read-only.
 */
package ru.meltara.client.identity.v1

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

/**
 * Holds the channel that carries every call and the call options applied to each call made through
 * this instance.
 */
class IdentityServiceStub(
    override val channel: Channel,
    override val callOptions: CallOptions
) : Stub<IdentityServiceStub>(), AndroidJvmStub<IdentityServiceStub> {
    /**
     * Uses gRPC's CallOptions.DEFAULT, so a stub made this way has no deadline until one is added
     * with withDeadlineAfter.
     */
    constructor(channel: Channel) : this(channel, CallOptions.DEFAULT)

    /**
     * Builds a fresh stub from the given channel and options instead of changing this one, so
     * earlier references keep their old options.
     */
    override fun build(channel: Channel, callOptions: CallOptions): IdentityServiceStub =
       IdentityServiceStub(channel, callOptions)

    /**
     * Returns a modified version of this stub which allows for a call with a timeout.
     */
    override fun withDeadlineAfter(duration: kotlin.time.Duration): IdentityServiceStub = super<AndroidJvmStub>.withDeadlineAfter(duration)

    /**
     * Each descriptor fixes the call type, the full method name and the marshallers. A message
     * type's companion object is passed as both the request and response marshaller. These values
     * are built once when the companion is initialised.
     */
    companion object {
        // The full method name is the service name, a slash, then the method name. It must match
        // the server's name exactly, so renaming the string breaks the call even though it still
        // compiles. UNARY means one request and one response.
        val methodDescriptorRequestOtp: MethodDescriptor<RequestOtpRequest, RequestOtpResponse> =
            MethodDescriptor.newBuilder<RequestOtpRequest, RequestOtpResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.identity.v1.IdentityService/RequestOtp")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(RequestOtpRequest)
                .setResponseMarshaller(RequestOtpResponse)
                .build()

        // Same shape as the RequestOtp descriptor: unary, sampled to local tracing, marshalled by
        // the VerifyOtp message companions.
        val methodDescriptorVerifyOtp: MethodDescriptor<VerifyOtpRequest, VerifyOtpResponse> =
            MethodDescriptor.newBuilder<VerifyOtpRequest, VerifyOtpResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.identity.v1.IdentityService/VerifyOtp")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(VerifyOtpRequest)
                .setResponseMarshaller(VerifyOtpResponse)
                .build()

        val methodDescriptorRefresh: MethodDescriptor<RefreshRequest, RefreshResponse> =
            MethodDescriptor.newBuilder<RefreshRequest, RefreshResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.identity.v1.IdentityService/Refresh")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(RefreshRequest)
                .setResponseMarshaller(RefreshResponse)
                .build()

        val methodDescriptorLogout: MethodDescriptor<LogoutRequest, LogoutResponse> =
            MethodDescriptor.newBuilder<LogoutRequest, LogoutResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.identity.v1.IdentityService/Logout")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(LogoutRequest)
                .setResponseMarshaller(LogoutResponse)
                .build()

        val methodDescriptorGetAccountProfile: MethodDescriptor<GetAccountProfileRequest, GetAccountProfileResponse> =
            MethodDescriptor.newBuilder<GetAccountProfileRequest, GetAccountProfileResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.identity.v1.IdentityService/GetAccountProfile")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(GetAccountProfileRequest)
                .setResponseMarshaller(GetAccountProfileResponse)
                .build()

        val methodDescriptorSaveAccountProfile: MethodDescriptor<SaveAccountProfileRequest, SaveAccountProfileResponse> =
            MethodDescriptor.newBuilder<SaveAccountProfileRequest, SaveAccountProfileResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.identity.v1.IdentityService/SaveAccountProfile")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(SaveAccountProfileRequest)
                .setResponseMarshaller(SaveAccountProfileResponse)
                .build()

        val methodDescriptorDeleteAccount: MethodDescriptor<DeleteAccountRequest, DeleteAccountResponse> =
            MethodDescriptor.newBuilder<DeleteAccountRequest, DeleteAccountResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.identity.v1.IdentityService/DeleteAccount")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(DeleteAccountRequest)
                .setResponseMarshaller(DeleteAccountResponse)
                .build()

        // CLIENT_STREAMING: the client sends many UploadAccountMediaChunk messages and receives
        // one UploadAccountMediaResponse. This type must agree with the clientStreamingRpc helper
        // used by uploadAccountMedia.
        val methodDescriptorUploadAccountMedia: MethodDescriptor<UploadAccountMediaChunk, UploadAccountMediaResponse> =
            MethodDescriptor.newBuilder<UploadAccountMediaChunk, UploadAccountMediaResponse>()
                .setType(MethodDescriptor.MethodType.CLIENT_STREAMING)
                .setFullMethodName("aspan.identity.v1.IdentityService/UploadAccountMedia")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(UploadAccountMediaChunk)
                .setResponseMarshaller(UploadAccountMediaResponse)
                .build()

        // SERVER_STREAMING: one GetAccountMediaRequest yields a stream of AccountMediaChunk
        // messages. This type must agree with serverStreamingRpc in getAccountMedia.
        val methodDescriptorGetAccountMedia: MethodDescriptor<GetAccountMediaRequest, AccountMediaChunk> =
            MethodDescriptor.newBuilder<GetAccountMediaRequest, AccountMediaChunk>()
                .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                .setFullMethodName("aspan.identity.v1.IdentityService/GetAccountMedia")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(GetAccountMediaRequest)
                .setResponseMarshaller(AccountMediaChunk)
                .build()

    }

    /**
     * Suspends until the single response arrives. Metadata defaults to empty, so each call sends
     * only the headers passed in here.
     */
    suspend fun requestOtp(request: RequestOtpRequest, metadata: Metadata = Metadata.empty()): RequestOtpResponse = unaryRpc(channel, methodDescriptorRequestOtp, request, callOptions, metadata)

    suspend fun verifyOtp(request: VerifyOtpRequest, metadata: Metadata = Metadata.empty()): VerifyOtpResponse = unaryRpc(channel, methodDescriptorVerifyOtp, request, callOptions, metadata)

    /**
     * Uses this stub's callOptions, so a deadline set through withDeadlineAfter applies to this
     * call too.
     */
    suspend fun refresh(request: RefreshRequest, metadata: Metadata = Metadata.empty()): RefreshResponse = unaryRpc(channel, methodDescriptorRefresh, request, callOptions, metadata)

    suspend fun logout(request: LogoutRequest, metadata: Metadata = Metadata.empty()): LogoutResponse = unaryRpc(channel, methodDescriptorLogout, request, callOptions, metadata)

    suspend fun getAccountProfile(request: GetAccountProfileRequest, metadata: Metadata = Metadata.empty()): GetAccountProfileResponse = unaryRpc(channel, methodDescriptorGetAccountProfile, request, callOptions, metadata)

    suspend fun saveAccountProfile(request: SaveAccountProfileRequest, metadata: Metadata = Metadata.empty()): SaveAccountProfileResponse = unaryRpc(channel, methodDescriptorSaveAccountProfile, request, callOptions, metadata)

    suspend fun deleteAccount(request: DeleteAccountRequest, metadata: Metadata = Metadata.empty()): DeleteAccountResponse = unaryRpc(channel, methodDescriptorDeleteAccount, request, callOptions, metadata)

    /**
     * The whole Flow of chunks forms the request side. The call suspends until the server's single
     * response is returned.
     */
    suspend fun uploadAccountMedia(requests: Flow<UploadAccountMediaChunk>, metadata: Metadata = Metadata.empty()): UploadAccountMediaResponse = clientStreamingRpc(channel, methodDescriptorUploadAccountMedia, requests, callOptions, metadata)

    /**
     * Not a suspend function, so it cannot wait for the server. It returns the Flow of chunks at
     * once, and the server's messages arrive through that Flow.
     */
    fun getAccountMedia(request: GetAccountMediaRequest, metadata: Metadata = Metadata.empty()): Flow<AccountMediaChunk> = serverStreamingRpc(channel, methodDescriptorGetAccountMedia, request, callOptions, metadata)
}
