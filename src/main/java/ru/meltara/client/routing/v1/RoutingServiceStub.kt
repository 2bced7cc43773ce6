/*
 * Exposes one unary gRPC call that sends a BuildRouteRequest and suspends until a
 * BuildRouteResponse arrives. The stub holds a fixed channel and call options pair, and unaryRpc
 * takes the method path and both marshallers from the companion's descriptor.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.github.obleria.kmpgrpc.core.rpc.unaryRpc
import io.github.obleria.kmpgrpc.core.stub.AndroidJvmStub
import io.github.obleria.kmpgrpc.core.stub.Stub
import io.grpc.CallOptions
import io.grpc.MethodDescriptor

public class RoutingServiceStub(
    override val channel: Channel,
    override val callOptions: CallOptions,
) : Stub<RoutingServiceStub>(),
    AndroidJvmStub<RoutingServiceStub> {

    public constructor(channel: Channel) : this(channel, CallOptions.DEFAULT)

    /**
     * Returns a new stub instead of changing this one, so each instance keeps the channel and
     * options it was built with.
     */
    override fun build(channel: Channel, callOptions: CallOptions): RoutingServiceStub =
        RoutingServiceStub(channel, callOptions)

    public suspend fun buildRoute(request: BuildRouteRequest, metadata: Metadata =
        Metadata.empty()): BuildRouteResponse = unaryRpc(
        channel,
        methodDescriptorBuildRoute,
        request,
        callOptions,
        metadata
    )

    public companion object {
        // Created once with the companion; the request and response companion objects serve as the
        // marshallers for this unary method.
        public val methodDescriptorBuildRoute: MethodDescriptor<BuildRouteRequest, BuildRouteResponse> =
            MethodDescriptor.newBuilder<BuildRouteRequest,
                    BuildRouteResponse>().setType(MethodDescriptor.MethodType.UNARY)
                    .setFullMethodName("aspan.routing.v1.RoutingService/BuildRoute")
                    .setSampledToLocalTracing(true)
                    .setRequestMarshaller(BuildRouteRequest)
                    .setResponseMarshaller(BuildRouteResponse).build()
    }
}
