/*
 * Turns each remote operation of the rider order service into a typed Kotlin call. Each call hands
 * a request, a static method descriptor, this stub's call options and per-call metadata to a
 * kmpgrpc helper. Request-response operations are suspend functions built on unaryRpc, and watch
 * operations return a Flow from serverStreamingRpc. Location reporting sends a Flow of updates
 * through clientStreamingRpc and suspends until one acknowledgement arrives. The descriptors live
 * in the companion object, so all stub instances share them, while channel and call options belong
 * to each instance and never change. A stub with different options comes from build, which creates
 * a new instance instead of changing this one.
 */
package ru.meltara.client.rider.v1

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
 * Client stub for the `aspan.rider.v1.RiderService` gRPC service.
 */
public class RiderServiceStub(
  public override val channel: Channel,
  public override val callOptions: CallOptions,
) : Stub<RiderServiceStub>(), AndroidJvmStub<RiderServiceStub> {
  /**
   * Convenience constructor that delegates to the primary one with CallOptions.DEFAULT, so calls
   * made through it carry no deadline or other option unless a stub derived through build sets
   * one.
   */
  public constructor(channel: Channel) : this(channel, CallOptions.DEFAULT)

  /**
   * Overrides the factory declared by the base stub types and always returns a fresh stub for the
   * given channel and options, so this instance and calls already made through it are unaffected.
   */
  public override fun build(channel: Channel, callOptions: CallOptions): RiderServiceStub =
    RiderServiceStub(channel, callOptions)

  /**
   * Suspends until the server returns one ListAvailableOrdersResponse; the return type is
   * non-null, so a failed call must come out of unaryRpc as an exception rather than as a missing
   * result. Metadata defaults to an empty set, so headers must be passed explicitly on each call.
   */
  public suspend fun listAvailableOrders(request: ListAvailableOrdersRequest, metadata: Metadata = Metadata.empty()): ListAvailableOrdersResponse =
    unaryRpc(channel, methodDescriptorListAvailableOrders, request, callOptions, metadata)

  /**
   * Same unary pattern as the call above; call methods differ only in the descriptor passed and
   * the request and response types that descriptor fixes.
   */
  public suspend fun getOrder(request: GetOrderRequest, metadata: Metadata = Metadata.empty()): GetOrderResponse =
    unaryRpc(channel, methodDescriptorGetOrder, request, callOptions, metadata)

  /**
   * The descriptor's generic types tie its marshallers to these parameter types, so a mismatched
   * request or response type fails at compile time rather than on the wire.
   */
  public suspend fun acceptOrder(request: AcceptOrderRequest, metadata: Metadata = Metadata.empty()): AcceptOrderResponse =
    unaryRpc(channel, methodDescriptorAcceptOrder, request, callOptions, metadata)

  /**
   * Returns its own RejectOfferResponse type, unlike rejectAssignment further down, which returns
   * the shared ActiveOrderResponse and uses a separate server method.
   */
  public suspend fun rejectOffer(request: RejectOfferRequest, metadata: Metadata = Metadata.empty()): RejectOfferResponse =
    unaryRpc(channel, methodDescriptorRejectOffer, request, callOptions, metadata)

  /** Server-streaming call delivering updates of the available orders. */
  public fun watchOrders(request: WatchOrdersRequest, metadata: Metadata = Metadata.empty()): Flow<ListAvailableOrdersResponse> =
    serverStreamingRpc(channel, methodDescriptorWatchOrders, request, callOptions, metadata)

  /**
   * Unary snapshot of the active order; watchActiveOrder below streams WatchActiveOrderResponse, a
   * different type, so code that handles both must map them separately.
   */
  public suspend fun getActiveOrder(request: GetActiveOrderRequest, metadata: Metadata = Metadata.empty()): GetActiveOrderResponse =
    unaryRpc(channel, methodDescriptorGetActiveOrder, request, callOptions, metadata)

  /**
   * Its response type is reused by watchCurrentOrders, so one handler can process both this
   * one-off snapshot and every streamed update.
   */
  public suspend fun listCurrentOrders(request: ListCurrentOrdersRequest, metadata: Metadata = Metadata.empty()): ListCurrentOrdersResponse =
    unaryRpc(channel, methodDescriptorListCurrentOrders, request, callOptions, metadata)

  /** Server-streaming call delivering updates of the active order. */
  public fun watchActiveOrder(request: WatchActiveOrderRequest, metadata: Metadata = Metadata.empty()): Flow<WatchActiveOrderResponse> =
    serverStreamingRpc(channel, methodDescriptorWatchActiveOrder, request, callOptions, metadata)

  /** Server-streaming call delivering updates of the current orders. */
  public fun watchCurrentOrders(request: WatchCurrentOrdersRequest, metadata: Metadata = Metadata.empty()): Flow<ListCurrentOrdersResponse> =
    serverStreamingRpc(channel, methodDescriptorWatchCurrentOrders, request, callOptions, metadata)

  /**
   * Unary counterpart of watchUpcomingOrders; both yield GetUpcomingOrdersResponse, so the first
   * fetch and later stream items share one shape.
   */
  public suspend fun getUpcomingOrders(request: GetUpcomingOrdersRequest, metadata: Metadata = Metadata.empty()): GetUpcomingOrdersResponse =
    unaryRpc(channel, methodDescriptorGetUpcomingOrders, request, callOptions, metadata)

  /** Server-streaming call delivering updates of the upcoming orders. */
  public fun watchUpcomingOrders(request: WatchUpcomingOrdersRequest, metadata: Metadata = Metadata.empty()): Flow<GetUpcomingOrdersResponse> =
    serverStreamingRpc(channel, methodDescriptorWatchUpcomingOrders, request, callOptions, metadata)

  /**
   * Like every call method here, it passes this instance's callOptions, so options set on a stub
   * derived through build apply to it too.
   */
  public suspend fun getDriverOrders(request: GetDriverOrdersRequest, metadata: Metadata = Metadata.empty()): GetDriverOrdersResponse =
    unaryRpc(channel, methodDescriptorGetDriverOrders, request, callOptions, metadata)

  /**
   * Has its own response type rather than ActiveOrderResponse, so its result is not
   * interchangeable with the results of the lifecycle calls below.
   */
  public suspend fun cancelScheduledOrder(request: CancelScheduledOrderRequest, metadata: Metadata = Metadata.empty()): CancelScheduledOrderResponse =
    unaryRpc(channel, methodDescriptorCancelScheduledOrder, request, callOptions, metadata)

  /**
   * Headers needed only for this request go in metadata, while settings meant for every call
   * belong in the callOptions of a stub made with build.
   */
  public suspend fun getDriverEarnings(request: GetDriverEarningsRequest, metadata: Metadata = Metadata.empty()): GetDriverEarningsResponse =
    unaryRpc(channel, methodDescriptorGetDriverEarnings, request, callOptions, metadata)

  // ── Active-order lifecycle ────────────────────────────

  public suspend fun startEnRoute(request: StartEnRouteRequest, metadata: Metadata = Metadata.empty()): ActiveOrderResponse =
    unaryRpc(channel, methodDescriptorStartEnRoute, request, callOptions, metadata)

  /**
   * Returns ActiveOrderResponse like the rest of the lifecycle group; the stub keeps no state
   * between calls and does not check the order in which they are made.
   */
  public suspend fun markArrivedAtPickup(request: MarkArrivedAtPickupRequest, metadata: Metadata = Metadata.empty()): ActiveOrderResponse =
    unaryRpc(channel, methodDescriptorMarkArrivedAtPickup, request, callOptions, metadata)

  /**
   * Shares ActiveOrderResponse with the other lifecycle calls, so a single consumer can update its
   * view of the active order from any of them.
   */
  public suspend fun setPickupEta(request: SetPickupEtaRequest, metadata: Metadata = Metadata.empty()): ActiveOrderResponse =
    unaryRpc(channel, methodDescriptorSetPickupEta, request, callOptions, metadata)

  /**
   * The request message is sent exactly as given; nothing in this method fills in or checks its
   * fields.
   */
  public suspend fun startTrip(request: StartTripRequest, metadata: Metadata = Metadata.empty()): ActiveOrderResponse =
    unaryRpc(channel, methodDescriptorStartTrip, request, callOptions, metadata)

  /**
   * Its request is encoded by the MarkArrivedAtDestinationRequest companion, as set in the
   * matching descriptor below.
   */
  public suspend fun markArrivedAtDestination(request: MarkArrivedAtDestinationRequest, metadata: Metadata = Metadata.empty()): ActiveOrderResponse =
    unaryRpc(channel, methodDescriptorMarkArrivedAtDestination, request, callOptions, metadata)

  /**
   * Returns ActiveOrderResponse, while rejectOffer returns RejectOfferResponse; the two calls
   * reach different server methods through different descriptors.
   */
  public suspend fun rejectAssignment(request: RejectAssignmentRequest, metadata: Metadata = Metadata.empty()): ActiveOrderResponse =
    unaryRpc(channel, methodDescriptorRejectAssignment, request, callOptions, metadata)

  /**
   * Its descriptor carries the full name RiderService/ReportNoShow, which must match the server's
   * method name exactly for the call to be routed.
   */
  public suspend fun reportNoShow(request: ReportNoShowRequest, metadata: Metadata = Metadata.empty()): ActiveOrderResponse =
    unaryRpc(channel, methodDescriptorReportNoShow, request, callOptions, metadata)

  /**
   * Distinct from cancelScheduledOrder: the two calls use different descriptors, request types and
   * response types.
   */
  public suspend fun cancelActiveOrder(request: CancelActiveOrderRequest, metadata: Metadata = Metadata.empty()): ActiveOrderResponse =
    unaryRpc(channel, methodDescriptorCancelActiveOrder, request, callOptions, metadata)

  /**
   * Last lifecycle call; because the whole group shares ActiveOrderResponse, the result type alone
   * does not show which call produced it.
   */
  public suspend fun completeOrder(request: CompleteOrderRequest, metadata: Metadata = Metadata.empty()): ActiveOrderResponse =
    unaryRpc(channel, methodDescriptorCompleteOrder, request, callOptions, metadata)

  /** Client-streaming call: sends a stream of location updates and receives a single acknowledgement. */
  public suspend fun updateLocation(requests: Flow<LocationUpdate>, metadata: Metadata = Metadata.empty()): LocationAck =
    clientStreamingRpc(channel, methodDescriptorUpdateLocation, requests, callOptions, metadata)

  /**
   * Holds one public MethodDescriptor per remote method. Each is created once when the companion
   * is first accessed and then shared by all stub instances and by any other code that reads the
   * descriptors.
   */
  public companion object {
    // Each descriptor pairs a method type, a full name in service/method form and two marshallers.
    // Passing a message class name as a marshaller refers to that class's companion object, which
    // therefore has to implement the gRPC marshaller interface for that message.
    public val methodDescriptorListAvailableOrders: MethodDescriptor<ListAvailableOrdersRequest, ListAvailableOrdersResponse> =
      io.grpc.MethodDescriptor.newBuilder<ListAvailableOrdersRequest, ListAvailableOrdersResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/ListAvailableOrders")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(ListAvailableOrdersRequest)
        .setResponseMarshaller(ListAvailableOrdersResponse)
        .build()

    // The UNARY type must agree with the helper the stub method uses, here unaryRpc, and with how
    // the server declares the method.
    public val methodDescriptorGetOrder: MethodDescriptor<GetOrderRequest, GetOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<GetOrderRequest, GetOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/GetOrder")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetOrderRequest)
        .setResponseMarshaller(GetOrderResponse)
        .build()

    // Like every descriptor here, it is marked as sampled to local tracing, so gRPC's tracing
    // support can include these calls in local sampling.
    public val methodDescriptorAcceptOrder: MethodDescriptor<AcceptOrderRequest, AcceptOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<AcceptOrderRequest, AcceptOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/AcceptOrder")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(AcceptOrderRequest)
        .setResponseMarshaller(AcceptOrderResponse)
        .build()

    // Its marshallers are the RejectOfferRequest and RejectOfferResponse companions; renaming a
    // message class changes these references but not the wire name set above.
    public val methodDescriptorRejectOffer: MethodDescriptor<RejectOfferRequest, RejectOfferResponse> =
      io.grpc.MethodDescriptor.newBuilder<RejectOfferRequest, RejectOfferResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/RejectOffer")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(RejectOfferRequest)
        .setResponseMarshaller(RejectOfferResponse)
        .build()

    // SERVER_STREAMING, matching serverStreamingRpc in watchOrders; its response marshaller is
    // ListAvailableOrdersResponse, so each streamed message decodes like the unary list response.
    public val methodDescriptorWatchOrders: MethodDescriptor<WatchOrdersRequest, ListAvailableOrdersResponse> =
      io.grpc.MethodDescriptor.newBuilder<WatchOrdersRequest, ListAvailableOrdersResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
        .setFullMethodName("aspan.rider.v1.RiderService/WatchOrders")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(WatchOrdersRequest)
        .setResponseMarshaller(ListAvailableOrdersResponse)
        .build()

    // UNARY; its response type differs from WatchActiveOrder's, so these two descriptors use
    // different response marshallers.
    public val methodDescriptorGetActiveOrder: MethodDescriptor<GetActiveOrderRequest, GetActiveOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<GetActiveOrderRequest, GetActiveOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/GetActiveOrder")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetActiveOrderRequest)
        .setResponseMarshaller(GetActiveOrderResponse)
        .build()

    // UNARY; its response marshaller is reused by the WatchCurrentOrders descriptor below.
    public val methodDescriptorListCurrentOrders: MethodDescriptor<ListCurrentOrdersRequest, ListCurrentOrdersResponse> =
      io.grpc.MethodDescriptor.newBuilder<ListCurrentOrdersRequest, ListCurrentOrdersResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/ListCurrentOrders")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(ListCurrentOrdersRequest)
        .setResponseMarshaller(ListCurrentOrdersResponse)
        .build()

    // SERVER_STREAMING with its own WatchActiveOrderResponse type, unlike the other watch
    // descriptors, which reuse a unary response type.
    public val methodDescriptorWatchActiveOrder: MethodDescriptor<WatchActiveOrderRequest, WatchActiveOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<WatchActiveOrderRequest, WatchActiveOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
        .setFullMethodName("aspan.rider.v1.RiderService/WatchActiveOrder")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(WatchActiveOrderRequest)
        .setResponseMarshaller(WatchActiveOrderResponse)
        .build()

    // SERVER_STREAMING; its request type WatchCurrentOrdersRequest differs from
    // ListCurrentOrdersRequest even though both methods share one response marshaller.
    public val methodDescriptorWatchCurrentOrders: MethodDescriptor<WatchCurrentOrdersRequest, ListCurrentOrdersResponse> =
      io.grpc.MethodDescriptor.newBuilder<WatchCurrentOrdersRequest, ListCurrentOrdersResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
        .setFullMethodName("aspan.rider.v1.RiderService/WatchCurrentOrders")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(WatchCurrentOrdersRequest)
        .setResponseMarshaller(ListCurrentOrdersResponse)
        .build()

    // UNARY; shares GetUpcomingOrdersResponse with the WatchUpcomingOrders descriptor that
    // follows.
    public val methodDescriptorGetUpcomingOrders: MethodDescriptor<GetUpcomingOrdersRequest, GetUpcomingOrdersResponse> =
      io.grpc.MethodDescriptor.newBuilder<GetUpcomingOrdersRequest, GetUpcomingOrdersResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/GetUpcomingOrders")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetUpcomingOrdersRequest)
        .setResponseMarshaller(GetUpcomingOrdersResponse)
        .build()

    // SERVER_STREAMING; its generic parameters must match the Flow element type of
    // watchUpcomingOrders, or that stub method would not compile.
    public val methodDescriptorWatchUpcomingOrders: MethodDescriptor<WatchUpcomingOrdersRequest, GetUpcomingOrdersResponse> =
      io.grpc.MethodDescriptor.newBuilder<WatchUpcomingOrdersRequest, GetUpcomingOrdersResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
        .setFullMethodName("aspan.rider.v1.RiderService/WatchUpcomingOrders")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(WatchUpcomingOrdersRequest)
        .setResponseMarshaller(GetUpcomingOrdersResponse)
        .build()

    // The full method name string is the only link to the server, so a typo here still compiles
    // and instead yields a call the server reports as unimplemented.
    public val methodDescriptorGetDriverOrders: MethodDescriptor<GetDriverOrdersRequest, GetDriverOrdersResponse> =
      io.grpc.MethodDescriptor.newBuilder<GetDriverOrdersRequest, GetDriverOrdersResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/GetDriverOrders")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetDriverOrdersRequest)
        .setResponseMarshaller(GetDriverOrdersResponse)
        .build()

    // UNARY descriptor for cancelling a scheduled order, separate from the CancelActiveOrder
    // descriptor below.
    public val methodDescriptorCancelScheduledOrder: MethodDescriptor<CancelScheduledOrderRequest, CancelScheduledOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<CancelScheduledOrderRequest, CancelScheduledOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/CancelScheduledOrder")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(CancelScheduledOrderRequest)
        .setResponseMarshaller(CancelScheduledOrderResponse)
        .build()

    // Like all descriptors in the companion, it is built as soon as the companion is first
    // accessed, even if its own method is never called.
    public val methodDescriptorGetDriverEarnings: MethodDescriptor<GetDriverEarningsRequest, GetDriverEarningsResponse> =
      io.grpc.MethodDescriptor.newBuilder<GetDriverEarningsRequest, GetDriverEarningsResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/GetDriverEarnings")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(GetDriverEarningsRequest)
        .setResponseMarshaller(GetDriverEarningsResponse)
        .build()

    // First of the lifecycle descriptors; each of them uses ActiveOrderResponse as its response
    // marshaller and keeps its own request marshaller.
    public val methodDescriptorStartEnRoute: MethodDescriptor<StartEnRouteRequest, ActiveOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<StartEnRouteRequest, ActiveOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/StartEnRoute")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(StartEnRouteRequest)
        .setResponseMarshaller(ActiveOrderResponse)
        .build()

    // UNARY; its request marshaller is MarkArrivedAtPickupRequest and its response marshaller is
    // the shared ActiveOrderResponse.
    public val methodDescriptorMarkArrivedAtPickup: MethodDescriptor<MarkArrivedAtPickupRequest, ActiveOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<MarkArrivedAtPickupRequest, ActiveOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/MarkArrivedAtPickup")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(MarkArrivedAtPickupRequest)
        .setResponseMarshaller(ActiveOrderResponse)
        .build()

    // UNARY; the name SetPickupEta must match the server's definition exactly, including case.
    public val methodDescriptorSetPickupEta: MethodDescriptor<SetPickupEtaRequest, ActiveOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<SetPickupEtaRequest, ActiveOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/SetPickupEta")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(SetPickupEtaRequest)
        .setResponseMarshaller(ActiveOrderResponse)
        .build()

    // UNARY; the builder's type arguments and the marshallers must name the same message classes,
    // which the compiler checks.
    public val methodDescriptorStartTrip: MethodDescriptor<StartTripRequest, ActiveOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<StartTripRequest, ActiveOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/StartTrip")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(StartTripRequest)
        .setResponseMarshaller(ActiveOrderResponse)
        .build()

    // UNARY; same shape as the other lifecycle descriptors, differing only in name and request
    // marshaller.
    public val methodDescriptorMarkArrivedAtDestination: MethodDescriptor<MarkArrivedAtDestinationRequest, ActiveOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<MarkArrivedAtDestinationRequest, ActiveOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/MarkArrivedAtDestination")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(MarkArrivedAtDestinationRequest)
        .setResponseMarshaller(ActiveOrderResponse)
        .build()

    // UNARY; differs from the RejectOffer descriptor in both full name and response marshaller.
    public val methodDescriptorRejectAssignment: MethodDescriptor<RejectAssignmentRequest, ActiveOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<RejectAssignmentRequest, ActiveOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/RejectAssignment")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(RejectAssignmentRequest)
        .setResponseMarshaller(ActiveOrderResponse)
        .build()

    // UNARY lifecycle descriptor for ReportNoShow, built in the same way as its neighbours.
    public val methodDescriptorReportNoShow: MethodDescriptor<ReportNoShowRequest, ActiveOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<ReportNoShowRequest, ActiveOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/ReportNoShow")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(ReportNoShowRequest)
        .setResponseMarshaller(ActiveOrderResponse)
        .build()

    // UNARY; separate from CancelScheduledOrder and uses ActiveOrderResponse as its response
    // marshaller.
    public val methodDescriptorCancelActiveOrder: MethodDescriptor<CancelActiveOrderRequest, ActiveOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<CancelActiveOrderRequest, ActiveOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/CancelActiveOrder")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(CancelActiveOrderRequest)
        .setResponseMarshaller(ActiveOrderResponse)
        .build()

    // UNARY; last of the lifecycle descriptors that share ActiveOrderResponse.
    public val methodDescriptorCompleteOrder: MethodDescriptor<CompleteOrderRequest, ActiveOrderResponse> =
      io.grpc.MethodDescriptor.newBuilder<CompleteOrderRequest, ActiveOrderResponse>()
        .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("aspan.rider.v1.RiderService/CompleteOrder")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(CompleteOrderRequest)
        .setResponseMarshaller(ActiveOrderResponse)
        .build()

    // The only CLIENT_STREAMING descriptor, paired with clientStreamingRpc in updateLocation: many
    // LocationUpdate messages go out, and a single LocationAck is decoded when the call ends.
    public val methodDescriptorUpdateLocation: MethodDescriptor<LocationUpdate, LocationAck> =
      io.grpc.MethodDescriptor.newBuilder<LocationUpdate, LocationAck>()
        .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
        .setFullMethodName("aspan.rider.v1.RiderService/UpdateLocation")
        .setSampledToLocalTracing(true)
        .setRequestMarshaller(LocationUpdate)
        .setResponseMarshaller(LocationAck)
        .build()
  }
}
