/*
 * Client stub for a single unary health check call. check sends one CheckRequest over the channel
 * with the stub's call options and suspends until one CheckResponse arrives. The method descriptor
 * names the remote method and uses the two message companions as marshallers for the request and
 * the response.
 */
package ru.meltara.client.health.v1

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.github.obleria.kmpgrpc.core.rpc.unaryRpc
import io.github.obleria.kmpgrpc.core.stub.AndroidJvmStub
import io.github.obleria.kmpgrpc.core.stub.Stub
import io.grpc.CallOptions
import io.grpc.MethodDescriptor

class HealthServiceStub(
    override val channel: Channel,
    override val callOptions: CallOptions,
) : Stub<HealthServiceStub>(), AndroidJvmStub<HealthServiceStub> {

    constructor(channel: Channel) : this(channel, CallOptions.DEFAULT)

    /**
     * Returns a new stub over the given channel and options instead of changing this one.
     */
    override fun build(channel: Channel, callOptions: CallOptions): HealthServiceStub =
        HealthServiceStub(channel, callOptions)

    suspend fun check(
    request: CheckRequest,
    metadata: Metadata = Metadata.empty(),
): CheckResponse =
    unaryRpc(channel, methodDescriptorCheck, request, callOptions, metadata)

    companion object {
    val methodDescriptorCheck: MethodDescriptor<CheckRequest, CheckResponse> =
        MethodDescriptor.newBuilder<CheckRequest, CheckResponse>()
            .setType(MethodDescriptor.MethodType.UNARY)
            .setFullMethodName("aspan.health.v1.HealthService/Check")
            .setSampledToLocalTracing(true)
            .setRequestMarshaller(CheckRequest)
            .setResponseMarshaller(CheckResponse)
            .build()
}
}
