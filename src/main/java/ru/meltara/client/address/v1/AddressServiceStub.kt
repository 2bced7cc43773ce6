/*
 * Exposes each remote address operation as a suspending Kotlin call that a gRPC channel carries as
 * a single request and a single response. Every call method hands its request, the shared
 * per-method descriptor from the companion object and the stub's stored call options to unaryRpc,
 * with caller-supplied metadata. The descriptors are built once, when the companion object is
 * first initialized, and all stub instances share them. Channel and options are fixed per
 * instance, so changing options means building a new stub through build.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.github.obleria.kmpgrpc.core.rpc.unaryRpc
import io.github.obleria.kmpgrpc.core.stub.AndroidJvmStub
import io.github.obleria.kmpgrpc.core.stub.Stub
import io.grpc.CallOptions
import io.grpc.MethodDescriptor

/**
 * Holds no state beyond the channel and call options given at construction. Because both are
 * read-only, one instance can be shared by concurrent coroutines without the calls affecting each
 * other's settings.
 */
public class AddressServiceStub(
    override val channel: Channel,
    override val callOptions: CallOptions
) : Stub<AddressServiceStub>(), AndroidJvmStub<AddressServiceStub> {

    /**
     * Uses grpc-java's default call options, so calls made through this stub carry no deadline or
     * other per-call settings unless a stub is rebuilt with different options.
     */
    public constructor(channel: Channel) : this(channel, CallOptions.DEFAULT)

    /**
     * Returns a new stub over the given channel and options and leaves this instance as it was.
     * This is how derived stubs with other options are produced.
     */
    override fun build(channel: Channel, callOptions: CallOptions): AddressServiceStub {
        return AddressServiceStub(channel, callOptions)
    }

    /**
     * Suspends until the server answers or the call fails. Metadata defaults to an empty set per
     * call, so headers such as auth must be passed on every invocation that needs them.
     */
    public suspend fun createAddress(request: CreateAddressRequest, metadata: Metadata = Metadata.empty()): CreateAddressResponse {
        return unaryRpc(
            channel,
            methodDescriptorCreateAddress,
            request,
            callOptions,
            metadata
        )
    }

    /**
     * Follows the same pattern as createAddress; only the descriptor and message types differ, so
     * a new RPC is added by copying one method and pairing it with a new companion descriptor.
     */
    public suspend fun getAddress(request: GetAddressRequest, metadata: Metadata = Metadata.empty()): GetAddressResponse {
        return unaryRpc(
            channel,
            methodDescriptorGetAddress,
            request,
            callOptions,
            metadata
        )
    }

    public suspend fun listAddresses(request: ListAddressesRequest, metadata: Metadata = Metadata.empty()): ListAddressesResponse {
        return unaryRpc(
            channel,
            methodDescriptorListAddresses,
            request,
            callOptions,
            metadata
        )
    }

    public suspend fun updateAddress(request: UpdateAddressRequest, metadata: Metadata = Metadata.empty()): UpdateAddressResponse {
        return unaryRpc(
            channel,
            methodDescriptorUpdateAddress,
            request,
            callOptions,
            metadata
        )
    }

    public suspend fun deleteAddress(request: DeleteAddressRequest, metadata: Metadata = Metadata.empty()): DeleteAddressResponse {
        return unaryRpc(
            channel,
            methodDescriptorDeleteAddress,
            request,
            callOptions,
            metadata
        )
    }

    /**
     * Goes through the same channel and options as the other calls; any per-call headers come only
     * from the metadata argument.
     */
    public suspend fun setDefaultAddress(request: SetDefaultAddressRequest, metadata: Metadata = Metadata.empty()): SetDefaultAddressResponse {
        return unaryRpc(
            channel,
            methodDescriptorSetDefaultAddress,
            request,
            callOptions,
            metadata
        )
    }

    /**
     * Sends the whole sync request in one unary exchange rather than as a stream, so the response
     * arrives only after the server has processed the entire request.
     */
    public suspend fun syncAddresses(request: SyncAddressesRequest, metadata: Metadata = Metadata.empty()): SyncAddressesResponse {
        return unaryRpc(
            channel,
            methodDescriptorSyncAddresses,
            request,
            callOptions,
            metadata
        )
    }

    /**
     * Settlement listing travels under the same remote service name as the address calls, as its
     * descriptor below shows.
     */
    public suspend fun listSettlements(request: ListSettlementsRequest, metadata: Metadata = Metadata.empty()): ListSettlementsResponse {
        return unaryRpc(
            channel,
            methodDescriptorListSettlements,
            request,
            callOptions,
            metadata
        )
    }

    /**
     * Holds one grpc-java method descriptor per call method. The request and response companion
     * objects are passed as marshallers, so each message companion must implement
     * MethodDescriptor.Marshaller for its own type.
     */
    public companion object {
        /**
         * The full method name is in grpc's "service/method" form and must match the server's
         * proto package and service exactly. It does not follow the Kotlin package of this file,
         * so renaming the package here does not change what is sent on the wire. Local tracing
         * sampling is switched on for this method.
         */
        public val methodDescriptorCreateAddress: MethodDescriptor<CreateAddressRequest, CreateAddressResponse> =
            MethodDescriptor.newBuilder<CreateAddressRequest,
            CreateAddressResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.address.v1.AddressService/CreateAddress")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(CreateAddressRequest.Companion)
                .setResponseMarshaller(CreateAddressResponse.Companion)
                .build()

        public val methodDescriptorGetAddress: MethodDescriptor<GetAddressRequest, GetAddressResponse> =
            MethodDescriptor.newBuilder<GetAddressRequest,
            GetAddressResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.address.v1.AddressService/GetAddress")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(GetAddressRequest.Companion)
                .setResponseMarshaller(GetAddressResponse.Companion)
                .build()

        public val methodDescriptorListAddresses: MethodDescriptor<ListAddressesRequest, ListAddressesResponse> =
            MethodDescriptor.newBuilder<ListAddressesRequest,
            ListAddressesResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.address.v1.AddressService/ListAddresses")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(ListAddressesRequest.Companion)
                .setResponseMarshaller(ListAddressesResponse.Companion)
                .build()

        public val methodDescriptorUpdateAddress: MethodDescriptor<UpdateAddressRequest, UpdateAddressResponse> =
            MethodDescriptor.newBuilder<UpdateAddressRequest,
            UpdateAddressResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.address.v1.AddressService/UpdateAddress")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(UpdateAddressRequest.Companion)
                .setResponseMarshaller(UpdateAddressResponse.Companion)
                .build()

        public val methodDescriptorDeleteAddress: MethodDescriptor<DeleteAddressRequest, DeleteAddressResponse> =
            MethodDescriptor.newBuilder<DeleteAddressRequest,
            DeleteAddressResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.address.v1.AddressService/DeleteAddress")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(DeleteAddressRequest.Companion)
                .setResponseMarshaller(DeleteAddressResponse.Companion)
                .build()

        public val methodDescriptorSetDefaultAddress: MethodDescriptor<SetDefaultAddressRequest, SetDefaultAddressResponse> =
            MethodDescriptor.newBuilder<SetDefaultAddressRequest,
            SetDefaultAddressResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.address.v1.AddressService/SetDefaultAddress")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(SetDefaultAddressRequest.Companion)
                .setResponseMarshaller(SetDefaultAddressResponse.Companion)
                .build()

        /**
         * Declared as UNARY, which must agree with how unaryRpc drives the call; changing this to
         * a streaming type without changing the call method would mismatch the two.
         */
        public val methodDescriptorSyncAddresses: MethodDescriptor<SyncAddressesRequest, SyncAddressesResponse> =
            MethodDescriptor.newBuilder<SyncAddressesRequest,
            SyncAddressesResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.address.v1.AddressService/SyncAddresses")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(SyncAddressesRequest.Companion)
                .setResponseMarshaller(SyncAddressesResponse.Companion)
                .build()

        /**
         * Like the others, this descriptor is a plain public value, so code outside the stub can
         * read it.
         */
        public val methodDescriptorListSettlements: MethodDescriptor<ListSettlementsRequest, ListSettlementsResponse> =
            MethodDescriptor.newBuilder<ListSettlementsRequest,
            ListSettlementsResponse>()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName("aspan.address.v1.AddressService/ListSettlements")
                .setSampledToLocalTracing(true)
                .setRequestMarshaller(ListSettlementsRequest.Companion)
                .setResponseMarshaller(ListSettlementsResponse.Companion)
                .build()
    }
}
