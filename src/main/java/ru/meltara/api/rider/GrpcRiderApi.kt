/*
 * Implements the rider API as gRPC calls, building a new RiderServiceStub over the runtime's
 * shared channel for every request. Unary methods run inside runtime.caller.call, tagging reads as
 * IdempotentRead and state changes as Mutation; the caller hands the block its metadata, and the
 * value the block returns becomes the method's Result. Streaming methods instead return cold flows
 * that fetch metadata with callMetadata() only when collected and set no deadline. Every proto
 * response is turned into DTOs through toDto before leaving this class, so callers never receive
 * generated proto types.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import ru.meltara.api.job.CancelReasonCodeDto
import ru.meltara.api.job.toRiderReasonString
import ru.meltara.client.rider.v1.AcceptOrderRequestDSL
import ru.meltara.client.rider.v1.CancelActiveOrderRequestDSL
import ru.meltara.client.rider.v1.CancelScheduledOrderRequestDSL
import ru.meltara.client.rider.v1.CompleteOrderRequestDSL
import ru.meltara.client.rider.v1.GetActiveOrderRequestDSL
import ru.meltara.client.rider.v1.GetDriverEarningsRequestDSL
import ru.meltara.client.rider.v1.GetDriverOrdersRequestDSL
import ru.meltara.client.rider.v1.GetOrderRequestDSL
import ru.meltara.client.rider.v1.GetUpcomingOrdersRequestDSL
import ru.meltara.client.rider.v1.ListAvailableOrdersRequestDSL
import ru.meltara.client.rider.v1.ListCurrentOrdersRequestDSL
import ru.meltara.client.rider.v1.MarkArrivedAtDestinationRequestDSL
import ru.meltara.client.rider.v1.MarkArrivedAtPickupRequestDSL
import ru.meltara.client.rider.v1.RejectAssignmentRequestDSL
import ru.meltara.client.rider.v1.RejectOfferRequestDSL
import ru.meltara.client.rider.v1.ReportNoShowRequestDSL
import ru.meltara.client.rider.v1.RiderServiceStub
import ru.meltara.client.rider.v1.SetPickupEtaRequestDSL
import ru.meltara.client.rider.v1.StartEnRouteRequestDSL
import ru.meltara.client.rider.v1.StartTripRequestDSL
import ru.meltara.client.rider.v1.WatchActiveOrderRequestDSL
import ru.meltara.client.rider.v1.WatchCurrentOrdersRequestDSL
import ru.meltara.client.rider.v1.WatchOrdersRequestDSL
import ru.meltara.client.rider.v1.WatchUpcomingOrdersRequestDSL
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

/**
 * Keeps no state of its own beyond runtime; the channel, caller and deadlines are read from it on
 * every call.
 */
class GrpcRiderApi(
    private val runtime: GrpcRuntime
) : RiderApi {
    /**
     * Reads the open offers once under the default deadline; a response with no orders gives an
     * empty list rather than a failure.
     */
    override suspend fun listAvailableOrders(): Result<List<OrderOfferDto>> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            val response = RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .listAvailableOrders(
                    ListAvailableOrdersRequestDSL().build(),
                    metadata = metadata,
                )
            // Mapping keeps the server's order of offers.
            response.ordersList.map { it.toDto() }
        }

    /**
     * Fetches one offer by id; the id is sent unchecked, so a blank id goes to the server as is.
     */
    override suspend fun getOrder(orderId: String): Result<OrderOfferDto> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            val response = RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .getOrder(
                    GetOrderRequestDSL().apply {
                        this.orderId = orderId
                    }.build(),
                    metadata = metadata,
                )
            // Unlike getActiveOrder, no presence check is made on order here, so whatever the
            // response holds is mapped.
            response.order.toDto()
        }

    /**
     * A refusal by the server comes back as a normal AcceptOrderResult variant inside a successful
     * Result, not as a failed Result, so callers must branch on the variant.
     */
    override suspend fun acceptOrder(
        orderId: String,
        idempotencyKey: String?,
    ): Result<AcceptOrderResult> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            val response = RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .acceptOrder(
                    AcceptOrderRequestDSL().apply {
                        this.orderId = orderId
                        // The key is assigned only when given; with null the request keeps the
                        // field's default value.
                        if (idempotencyKey != null) this.idempotencyKey = idempotencyKey
                    }.build(),
                    metadata = metadata,
                )
            // accepted is checked first, so an error code sent alongside accepted=true is ignored.
            // Codes are matched exactly: accepted=false with "ORDER_UNAVAILABLE" gives
            // Unavailable, while "order_unavailable" or a blank code falls through to Rejected.
            if (response.accepted) {
                // Both order and assignment are read from the response, so an accepted reply is
                // expected to carry both.
                AcceptOrderResult.Accepted(
                    order = response.order.toDto(),
                    assignment = response.assignment.toDto()
                )
            } else if (response.errorCode == "ORDER_ACTIVE_ORDER") {
                AcceptOrderResult.ActiveOrderExists
            } else if (response.errorCode == "ORDER_UNAVAILABLE") {
                AcceptOrderResult.Unavailable
            } else {
                AcceptOrderResult.Rejected
            }
        }

    /**
     * Unlike acceptOrder, a refusal is not returned as a value: the block throws, and caller.call
     * decides how the Result reports it.
     */
    override suspend fun rejectOffer(orderId: String): Result<Unit> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            val response = RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .rejectOffer(
                    RejectOfferRequestDSL().apply { this.orderId = orderId }.build(),
                    metadata = metadata,
                )
            if (!response.rejected) {
                // error throws IllegalStateException with the server's code as its message;
                // ifBlank swaps an empty or whitespace-only code, such as "  ", for
                // REJECT_OFFER_FAILED so the message is never blank.
                error(response.errorCode.ifBlank { "REJECT_OFFER_FAILED" })
            }
        }

    /**
     * Builds a cold flow: nothing is sent until collection, and each collector opens its own
     * server stream with fresh metadata. No deadline is set, so the stream is not bounded by
     * defaultDeadline.
     */
    override fun watchOrders(): Flow<List<OrderOfferDto>> = flow {
        // getOrThrow rethrows a metadata failure into the collector before any request is made,
        // because this path does not go through caller.call.
        val metadata = runtime.caller.callMetadata().getOrThrow()
        // Each server message becomes one emitted list, so a message with no orders emits an empty
        // list rather than being skipped.
        RiderServiceStub(runtime.channel)
            .watchOrders(WatchOrdersRequestDSL().build(), metadata)
            .map { response -> response.ordersList.map { it.toDto() } }
            .collect { emit(it) }
    }

    /**
     * Returns a successful null, not a failure, when the response carries no order.
     */
    override suspend fun getActiveOrder(): Result<ActiveOrderDto?> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            val response = RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .getActiveOrder(
                    GetActiveOrderRequestDSL().build(),
                    metadata = metadata,
                )
            // isOrderSet tells an absent order apart from one that is present, so an unset field
            // is never mapped as if it held an order.
            if (response.isOrderSet) response.order.toDto() else null
        }

    /**
     * One-shot counterpart of watchCurrentOrders; the list can hold several orders, whereas
     * getActiveOrder yields at most one.
     */
    override suspend fun listCurrentOrders(): Result<List<ActiveOrderDto>> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .listCurrentOrders(ListCurrentOrdersRequestDSL().build(), metadata)
                .ordersList.map { it.toDto() }
        }

    /**
     * Emits one DTO per server message without the isOrderSet check used by getActiveOrder, so
     * every message is mapped.
     */
    override fun watchActiveOrder(): Flow<ActiveOrderDto> = flow {
        val metadata = runtime.caller.callMetadata().getOrThrow()
        RiderServiceStub(runtime.channel)
            .watchActiveOrder(WatchActiveOrderRequestDSL().build(), metadata)
            .map { response -> response.order.toDto() }
            .collect { emit(it) }
    }

    /**
     * Same stream pattern as watchOrders: metadata fetched at collection, no deadline, one list
     * emitted per message.
     */
    override fun watchCurrentOrders(): Flow<List<ActiveOrderDto>> = flow {
        val metadata = runtime.caller.callMetadata().getOrThrow()
        RiderServiceStub(runtime.channel)
            .watchCurrentOrders(WatchCurrentOrdersRequestDSL().build(), metadata)
            .map { response -> response.ordersList.map { it.toDto() } }
            .collect { emit(it) }
    }

    /**
     * Backed by the getUpcomingOrders RPC; watchUpcomingOrders gives the streaming form of the
     * same data.
     */
    override suspend fun listUpcomingOrders(): Result<List<DriverOrderDto>> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .getUpcomingOrders(GetUpcomingOrdersRequestDSL().build(), metadata)
                .ordersList.map { it.toDto() }
        }

    override fun watchUpcomingOrders(): Flow<List<DriverOrderDto>> = flow {
        val metadata = runtime.caller.callMetadata().getOrThrow()
        RiderServiceStub(runtime.channel)
            .watchUpcomingOrders(WatchUpcomingOrdersRequestDSL().build(), metadata)
            .map { response -> response.ordersList.map { it.toDto() } }
            .collect { emit(it) }
    }

    /**
     * Reads the driver's order history narrowed by filter; the DTO goes through the exhaustive
     * toProto mapping, so Unspecified is sent as the proto's unspecified value.
     */
    override suspend fun listDriverOrders(
        filter: DriverOrderHistoryFilterDto,
    ): Result<List<DriverOrderDto>> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .getDriverOrders(
                    GetDriverOrdersRequestDSL().apply {
                        this.filter = filter.toProto()
                    }.build(),
                    metadata = metadata,
                ).ordersList.map { it.toDto() }
        }

    /**
     * Returns the order as the response reports it after cancelling; the key is forwarded only
     * when non-null, as in acceptOrder.
     */
    override suspend fun cancelScheduledOrder(
        orderId: String,
        idempotencyKey: String?,
    ): Result<DriverOrderDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .cancelScheduledOrder(
                    CancelScheduledOrderRequestDSL().apply {
                        this.orderId = orderId
                        if (idempotencyKey != null) this.idempotencyKey = idempotencyKey
                    }.build(),
                    metadata = metadata,
                ).order.toDto()
        }

    /**
     * Single read with no parameters; the earnings message is mapped as a whole.
     */
    override suspend fun getDriverEarnings(): Result<DriverEarningsDto> =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .getDriverEarnings(GetDriverEarningsRequestDSL().build(), metadata)
                .earnings
                .toDto()
        }

    /**
     * This and the order-progress calls below each send the order id, are tagged Mutation and
     * return the order from the response, so the caller can refresh its view from the reply
     * without a second read.
     */
    override suspend fun markArrivedAtPickup(orderId: String): Result<ActiveOrderDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .markArrivedAtPickup(
                    MarkArrivedAtPickupRequestDSL().apply {
                        this.orderId = orderId
                    }.build(),
                    metadata = metadata,
                ).order.toDto()
        }

    /**
     * minutes is forwarded without range checks; zero or negative values reach the server
     * unchanged.
     */
    override suspend fun startEnRoute(orderId: String, minutes: Int): Result<ActiveOrderDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .startEnRoute(
                    StartEnRouteRequestDSL().apply {
                        this.orderId = orderId
                        this.minutes = minutes
                    }.build(),
                    metadata = metadata,
                ).order.toDto()
        }

    /**
     * Same fields as startEnRoute but a separate RPC, so the two are not interchangeable here.
     */
    override suspend fun setPickupEta(orderId: String, minutes: Int): Result<ActiveOrderDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .setPickupEta(
                    SetPickupEtaRequestDSL().apply {
                        this.orderId = orderId
                        this.minutes = minutes
                    }.build(),
                    metadata = metadata,
                ).order.toDto()
        }

    override suspend fun startTrip(orderId: String): Result<ActiveOrderDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .startTrip(
                    StartTripRequestDSL().apply {
                        this.orderId = orderId
                    }.build(),
                    metadata = metadata,
                ).order.toDto()
        }

    override suspend fun markArrivedAtDestination(orderId: String): Result<ActiveOrderDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .markArrivedAtDestination(
                    MarkArrivedAtDestinationRequestDSL().apply {
                        this.orderId = orderId
                    }.build(),
                    metadata = metadata,
                ).order.toDto()
        }

    /**
     * Like acceptOrder, sends the key only when non-null, and returns the order from the response.
     */
    override suspend fun completeOrder(
        orderId: String,
        idempotencyKey: String?,
    ): Result<ActiveOrderDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .completeOrder(
                    CompleteOrderRequestDSL().apply {
                        this.orderId = orderId
                        if (idempotencyKey != null) this.idempotencyKey = idempotencyKey
                    }.build(),
                    metadata = metadata,
                ).order.toDto()
        }

    /**
     * reasonCode is turned into the wire string by toRiderReasonString; reasonNote is sent
     * verbatim, an empty note included.
     */
    override suspend fun rejectAssignment(
        orderId: String,
        reasonCode: CancelReasonCodeDto,
        reasonNote: String,
    ): Result<ActiveOrderDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .rejectAssignment(
                    RejectAssignmentRequestDSL().apply {
                        this.orderId = orderId
                        this.reasonCode = reasonCode.toRiderReasonString()
                        this.reasonNote = reasonNote
                    }.build(),
                    metadata = metadata,
                ).order.toDto()
        }

    /**
     * cancelJob goes into the request unchanged, alongside the converted reason code.
     */
    override suspend fun reportNoShow(
        orderId: String,
        reasonCode: CancelReasonCodeDto,
        cancelJob: Boolean,
    ): Result<ActiveOrderDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .reportNoShow(
                    ReportNoShowRequestDSL().apply {
                        this.orderId = orderId
                        this.reasonCode = reasonCode.toRiderReasonString()
                        this.cancelJob = cancelJob
                    }.build(),
                    metadata = metadata,
                ).order.toDto()
        }

    /**
     * Same request shape as rejectAssignment but a separate RPC.
     */
    override suspend fun cancelActiveOrder(
        orderId: String,
        reasonCode: CancelReasonCodeDto,
        reasonNote: String,
    ): Result<ActiveOrderDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .cancelActiveOrder(
                    CancelActiveOrderRequestDSL().apply {
                        this.orderId = orderId
                        this.reasonCode = reasonCode.toRiderReasonString()
                        this.reasonNote = reasonNote
                    }.build(),
                    metadata = metadata,
                ).order.toDto()
        }

    /**
     * Client-streaming call: updates is mapped lazily, each DTO converted to proto as the stream
     * pulls it, and the server answers once with a single ack. It runs through caller.call as a
     * Mutation, unlike the watch flows.
     */
    override suspend fun updateLocation(
        updates: Flow<LocationUpdateDto>,
    ): Result<LocationAckDto> =
        runtime.caller.call(RpcKind.Mutation) { metadata ->
            // The location stream uses its own, longer deadline
            val ack = RiderServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.locationStreamDeadline)
                .updateLocation(updates.map { it.toProto() }, metadata = metadata)
            // Only this one ack is returned; there is no result per update.
            ack.toDto()
        }
}
