/*
 * Top-level builder functions, one per rider v1 message type, let callers write getOrderRequest {
 * ... } instead of handling a DSL object by hand. Every function runs the same three steps: create
 * a new DSL instance, run the caller's lambda with that instance as receiver, and return what its
 * build() gives. Calls share no state, since each call owns its own DSL object. The only order the
 * code needs is that every assignment happens inside the lambda, because build runs once the
 * lambda has returned.
 */
package ru.meltara.client.rider.v1

// region: Top-level typed DSL functions

fun listAvailableOrdersRequest(builderDsl: ListAvailableOrdersRequestDSL.() -> Unit): ListAvailableOrdersRequest {
    // A fresh instance per call keeps values set for one message from carrying into the next, so
    // repeated or nested calls never see each other's settings.
    val dsl = ListAvailableOrdersRequestDSL()
    // Calling builderDsl(dsl) is the same as dsl.builderDsl(). If the lambda throws, the exception
    // passes straight out and build is never reached, so no partly filled message is returned.
    builderDsl(dsl)
    // build runs only after the lambda has returned, so it sees every value the caller set inside
    // the block. An empty lambda still reaches build and yields whatever the DSL produces with
    // nothing set.
    return dsl.build()
}

/**
 * Response types go through the same create, apply and build sequence; only the DSL class and the
 * returned type differ from the request builders.
 */
fun listAvailableOrdersResponse(builderDsl: ListAvailableOrdersResponseDSL.() -> Unit): ListAvailableOrdersResponse {
    val dsl = ListAvailableOrdersResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun getOrderRequest(builderDsl: GetOrderRequestDSL.() -> Unit): GetOrderRequest {
    val dsl = GetOrderRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun getOrderResponse(builderDsl: GetOrderResponseDSL.() -> Unit): GetOrderResponse {
    val dsl = GetOrderResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

/**
 * Nothing is checked here. Any checking lives in the DSL's build, so a value left unset is not
 * reported by this function itself.
 */
fun acceptOrderRequest(builderDsl: AcceptOrderRequestDSL.() -> Unit): AcceptOrderRequest {
    val dsl = AcceptOrderRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun acceptOrderResponse(builderDsl: AcceptOrderResponseDSL.() -> Unit): AcceptOrderResponse {
    val dsl = AcceptOrderResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun rejectOfferRequest(builderDsl: RejectOfferRequestDSL.() -> Unit): RejectOfferRequest {
    val dsl = RejectOfferRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun rejectOfferResponse(builderDsl: RejectOfferResponseDSL.() -> Unit): RejectOfferResponse {
    val dsl = RejectOfferResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun watchOrdersRequest(builderDsl: WatchOrdersRequestDSL.() -> Unit): WatchOrdersRequest {
    val dsl = WatchOrdersRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun getActiveOrderRequest(builderDsl: GetActiveOrderRequestDSL.() -> Unit): GetActiveOrderRequest {
    val dsl = GetActiveOrderRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun getActiveOrderResponse(builderDsl: GetActiveOrderResponseDSL.() -> Unit): GetActiveOrderResponse {
    val dsl = GetActiveOrderResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun watchActiveOrderRequest(builderDsl: WatchActiveOrderRequestDSL.() -> Unit): WatchActiveOrderRequest {
    val dsl = WatchActiveOrderRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun watchActiveOrderResponse(builderDsl: WatchActiveOrderResponseDSL.() -> Unit): WatchActiveOrderResponse {
    val dsl = WatchActiveOrderResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun listCurrentOrdersRequest(builderDsl: ListCurrentOrdersRequestDSL.() -> Unit): ListCurrentOrdersRequest {
    val dsl = ListCurrentOrdersRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun listCurrentOrdersResponse(builderDsl: ListCurrentOrdersResponseDSL.() -> Unit): ListCurrentOrdersResponse {
    val dsl = ListCurrentOrdersResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun watchCurrentOrdersRequest(builderDsl: WatchCurrentOrdersRequestDSL.() -> Unit): WatchCurrentOrdersRequest {
    val dsl = WatchCurrentOrdersRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun getUpcomingOrdersRequest(builderDsl: GetUpcomingOrdersRequestDSL.() -> Unit): GetUpcomingOrdersRequest {
    val dsl = GetUpcomingOrdersRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun getUpcomingOrdersResponse(builderDsl: GetUpcomingOrdersResponseDSL.() -> Unit): GetUpcomingOrdersResponse {
    val dsl = GetUpcomingOrdersResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun watchUpcomingOrdersRequest(builderDsl: WatchUpcomingOrdersRequestDSL.() -> Unit): WatchUpcomingOrdersRequest {
    val dsl = WatchUpcomingOrdersRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun getDriverOrdersRequest(builderDsl: GetDriverOrdersRequestDSL.() -> Unit): GetDriverOrdersRequest {
    val dsl = GetDriverOrdersRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun getDriverOrdersResponse(builderDsl: GetDriverOrdersResponseDSL.() -> Unit): GetDriverOrdersResponse {
    val dsl = GetDriverOrdersResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun cancelScheduledOrderRequest(builderDsl: CancelScheduledOrderRequestDSL.() -> Unit): CancelScheduledOrderRequest {
    val dsl = CancelScheduledOrderRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun cancelScheduledOrderResponse(builderDsl: CancelScheduledOrderResponseDSL.() -> Unit): CancelScheduledOrderResponse {
    val dsl = CancelScheduledOrderResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun markArrivedAtPickupRequest(builderDsl: MarkArrivedAtPickupRequestDSL.() -> Unit): MarkArrivedAtPickupRequest {
    val dsl = MarkArrivedAtPickupRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun startEnRouteRequest(builderDsl: StartEnRouteRequestDSL.() -> Unit): StartEnRouteRequest {
    val dsl = StartEnRouteRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun markArrivedAtDestinationRequest(builderDsl: MarkArrivedAtDestinationRequestDSL.() -> Unit): MarkArrivedAtDestinationRequest {
    val dsl = MarkArrivedAtDestinationRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun rejectAssignmentRequest(builderDsl: RejectAssignmentRequestDSL.() -> Unit): RejectAssignmentRequest {
    val dsl = RejectAssignmentRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun reportNoShowRequest(builderDsl: ReportNoShowRequestDSL.() -> Unit): ReportNoShowRequest {
    val dsl = ReportNoShowRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun cancelActiveOrderRequest(builderDsl: CancelActiveOrderRequestDSL.() -> Unit): CancelActiveOrderRequest {
    val dsl = CancelActiveOrderRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun setPickupEtaRequest(builderDsl: SetPickupEtaRequestDSL.() -> Unit): SetPickupEtaRequest {
    val dsl = SetPickupEtaRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun startTripRequest(builderDsl: StartTripRequestDSL.() -> Unit): StartTripRequest {
    val dsl = StartTripRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun completeOrderRequest(builderDsl: CompleteOrderRequestDSL.() -> Unit): CompleteOrderRequest {
    val dsl = CompleteOrderRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun activeOrderResponse(builderDsl: ActiveOrderResponseDSL.() -> Unit): ActiveOrderResponse {
    val dsl = ActiveOrderResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

/**
 * Nested message types are built the same way, so the result of an inner call such as orderOffer {
 * } is a finished value that can be passed into an outer block.
 */
fun orderOffer(builderDsl: OrderOfferDSL.() -> Unit): OrderOffer {
    val dsl = OrderOfferDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun activeOrder(builderDsl: ActiveOrderDSL.() -> Unit): ActiveOrder {
    val dsl = ActiveOrderDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun packageDetails(builderDsl: PackageDetailsDSL.() -> Unit): PackageDetails {
    val dsl = PackageDetailsDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun driverOrder(builderDsl: DriverOrderDSL.() -> Unit): DriverOrder {
    val dsl = DriverOrderDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun getDriverEarningsRequest(builderDsl: GetDriverEarningsRequestDSL.() -> Unit): GetDriverEarningsRequest {
    val dsl = GetDriverEarningsRequestDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun getDriverEarningsResponse(builderDsl: GetDriverEarningsResponseDSL.() -> Unit): GetDriverEarningsResponse {
    val dsl = GetDriverEarningsResponseDSL()
    builderDsl(dsl)
    return dsl.build()
}

/**
 * Each builder returns a finished message, not the DSL, so the result can be stored, reused or
 * handed to another builder. The local DSL object is dropped on return unless the lambda kept a
 * reference to its receiver.
 */
fun driverEarnings(builderDsl: DriverEarningsDSL.() -> Unit): DriverEarnings {
    val dsl = DriverEarningsDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun earningsPeriod(builderDsl: EarningsPeriodDSL.() -> Unit): EarningsPeriod {
    val dsl = EarningsPeriodDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun earningsByType(builderDsl: EarningsByTypeDSL.() -> Unit): EarningsByType {
    val dsl = EarningsByTypeDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun earningsEntry(builderDsl: EarningsEntryDSL.() -> Unit): EarningsEntry {
    val dsl = EarningsEntryDSL()
    builderDsl(dsl)
    return dsl.build()
}

/**
 * Each location update gets its own new DSL object and message; no builder is kept or reused
 * between calls.
 */
fun locationUpdate(builderDsl: LocationUpdateDSL.() -> Unit): LocationUpdate {
    val dsl = LocationUpdateDSL()
    builderDsl(dsl)
    return dsl.build()
}

fun locationAck(builderDsl: LocationAckDSL.() -> Unit): LocationAck {
    val dsl = LocationAckDSL()
    // The declared return type is the non-null message type, so a caller always gets a built value
    // or an exception, never null.
    builderDsl(dsl)
    return dsl.build()
}

// endregion
