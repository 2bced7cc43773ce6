// RiderService of the backend replacement server: the driver's side of an order. Offers, accepting
// and giving back, the order's course from en route to completed, history and earnings, and the
// shared location that the customer's watch shows.
package backend

import io.grpc.ServerServiceDefinition
import io.grpc.Status
import java.time.DayOfWeek
import java.time.Instant
import java.time.temporal.TemporalAdjusters
import ru.meltara.client.job.v1.CancelActor
import ru.meltara.client.job.v1.CancelReasonCode
import ru.meltara.client.job.v1.JobStatus
import ru.meltara.client.rider.v1.AcceptOrderResponse
import ru.meltara.client.rider.v1.ActiveOrderResponse
import ru.meltara.client.rider.v1.CancelScheduledOrderResponse
import ru.meltara.client.rider.v1.DriverEarnings
import ru.meltara.client.rider.v1.DriverOrderHistoryFilter
import ru.meltara.client.rider.v1.EarningsByType
import ru.meltara.client.rider.v1.EarningsEntry
import ru.meltara.client.rider.v1.EarningsPeriod
import ru.meltara.client.rider.v1.GetActiveOrderResponse
import ru.meltara.client.rider.v1.GetDriverEarningsResponse
import ru.meltara.client.rider.v1.GetDriverOrdersResponse
import ru.meltara.client.rider.v1.GetOrderResponse
import ru.meltara.client.rider.v1.GetUpcomingOrdersResponse
import ru.meltara.client.rider.v1.ListAvailableOrdersResponse
import ru.meltara.client.rider.v1.ListCurrentOrdersResponse
import ru.meltara.client.rider.v1.LocationAck
import ru.meltara.client.rider.v1.LocationUpdate
import ru.meltara.client.rider.v1.OrderAssignment
import ru.meltara.client.rider.v1.OrderStatus
import ru.meltara.client.rider.v1.RejectOfferResponse
import ru.meltara.client.rider.v1.RiderServiceStub
import ru.meltara.client.rider.v1.WatchActiveOrderResponse

internal fun riderService(server: BackendServer): ServerServiceDefinition {
    val store = server.store
    val rider = RiderServiceStub

    /** Moves the caller's assigned order from one of [from] on with [step]. */
    fun course(orderId: String, vararg from: JobStatus, step: (JobRecord, WorkerRecord) -> Unit): ActiveOrderResponse =
        store.change {
            val worker = store.driver(server)
            val job = store.assigned(orderId, worker)
            if (job.status !in from) fail(Status.FAILED_PRECONDITION, "Order is ${job.status}, not ${from.joinToString()}")
            step(job, worker)
            ActiveOrderResponse(order = store.toActiveOrder(job))
        }

    return service(rider.methodDescriptorListAvailableOrders) {
        unary(rider.methodDescriptorListAvailableOrders) { _ ->
            store.read { ListAvailableOrdersResponse(ordersList = store.availableFor(store.driver(server)).map(::toOffer)) }
        }
        watch(rider.methodDescriptorWatchOrders, store) { _ ->
            val account = store.read { store.caller() }
            return@watch { ListAvailableOrdersResponse(ordersList = store.availableFor(store.workerOf(account)).map(::toOffer)) }
        }
        unary(rider.methodDescriptorGetOrder) { request ->
            store.read {
                val worker = store.driver(server)
                // One offer of the driver's feed; an order once taken is read through the other lists.
                val job = store.jobs[request.orderId]
                    ?.takeIf { it in store.availableFor(worker) }
                    ?: fail(Status.NOT_FOUND, "Order not found")
                GetOrderResponse(order = toOffer(job))
            }
        }
        unary(rider.methodDescriptorAcceptOrder) { request ->
            store.change {
                val worker = store.driver(server)
                val job = store.jobs[request.orderId]
                val assignment = { it: JobRecord ->
                    if (store.isUpcoming(it)) OrderAssignment.OrderAssignmentUpcoming else OrderAssignment.OrderAssignmentCurrent
                }
                when {
                    // A repeated accept of the same order answers as the first one did.
                    job != null && job.workerId == worker.id && job.status == JobStatus.JobStatusAccepted ->
                        AcceptOrderResponse(accepted = true, order = toOffer(job), assignment = assignment(job))
                    job == null || job.workerId != null || job.ended || worker.id in job.declinedBy ||
                        job.type.capability() !in store.capabilities(worker) ->
                        AcceptOrderResponse(accepted = false, errorCode = "ORDER_UNAVAILABLE")
                    job.scheduledAt <= store.now() + UPCOMING_WINDOW_MS && store.currentOrders(worker).isNotEmpty() ->
                        AcceptOrderResponse(accepted = false, errorCode = "ORDER_ACTIVE_ORDER")
                    else -> {
                        job.workerId = worker.id
                        job.status = JobStatus.JobStatusAccepted
                        job.acceptedAt = store.now()
                        store.jobEvent(job, "driver")
                        AcceptOrderResponse(accepted = true, order = toOffer(job), assignment = assignment(job))
                    }
                }
            }
        }
        unary(rider.methodDescriptorRejectOffer) { request ->
            store.change {
                val worker = store.driver(server)
                val job = store.jobs[request.orderId]
                if (job == null || job.workerId != null || job.ended) {
                    RejectOfferResponse(rejected = false, errorCode = "ORDER_UNAVAILABLE")
                } else {
                    job.declinedBy += worker.id
                    RejectOfferResponse(rejected = true)
                }
            }
        }
        unary(rider.methodDescriptorGetActiveOrder) { _ ->
            store.read {
                val active = store.currentOrders(store.driver(server)).firstOrNull()
                GetActiveOrderResponse(order = active?.let { store.toActiveOrder(it) })
            }
        }
        watch(rider.methodDescriptorWatchActiveOrder, store) { _ ->
            val account = store.read { store.caller() }
            return@watch {
                val active = store.currentOrders(store.workerOf(account)).firstOrNull()
                WatchActiveOrderResponse(order = active?.let { store.toActiveOrder(it) })
            }
        }
        unary(rider.methodDescriptorListCurrentOrders) { _ ->
            store.read {
                ListCurrentOrdersResponse(ordersList = store.currentOrders(store.driver(server)).map { store.toActiveOrder(it) })
            }
        }
        watch(rider.methodDescriptorWatchCurrentOrders, store) { _ ->
            val account = store.read { store.caller() }
            return@watch {
                ListCurrentOrdersResponse(ordersList = store.currentOrders(store.workerOf(account)).map { store.toActiveOrder(it) })
            }
        }
        unary(rider.methodDescriptorGetUpcomingOrders) { _ ->
            store.read { GetUpcomingOrdersResponse(ordersList = store.upcomingRows(store.driver(server))) }
        }
        watch(rider.methodDescriptorWatchUpcomingOrders, store) { _ ->
            val account = store.read { store.caller() }
            return@watch { GetUpcomingOrdersResponse(ordersList = store.upcomingRows(store.workerOf(account))) }
        }
        unary(rider.methodDescriptorCancelScheduledOrder) { request ->
            store.change {
                val worker = store.driver(server)
                worker.left.firstOrNull { it.jobId == request.orderId }?.let { left ->
                    // Cancelled already (a retry): the same answer again.
                    val job = store.jobs.getValue(left.jobId)
                    return@change CancelScheduledOrderResponse(
                        order = store.toDriverOrder(job, OrderStatus.OrderStatusCanceled, left.at),
                    )
                }
                val job = store.assigned(request.orderId, worker)
                if (!store.isUpcoming(job)) fail(Status.FAILED_PRECONDITION, "Order is not an upcoming one")
                store.reopen(job, worker)
                store.jobEvent(
                    job,
                    "driver",
                    eventMetadata("driver_rejected_assignment", CancelReasonCode.CancelReasonWorkerCanceledScheduled),
                )
                CancelScheduledOrderResponse(order = store.toDriverOrder(job, OrderStatus.OrderStatusCanceled, store.now()))
            }
        }
        unary(rider.methodDescriptorGetDriverOrders) { request ->
            store.read {
                val rows = store.history(store.driver(server)).filter { (_, status, _) ->
                    when (request.filter) {
                        DriverOrderHistoryFilter.DriverOrderHistoryFilterCompleted -> status == OrderStatus.OrderStatusCompleted
                        DriverOrderHistoryFilter.DriverOrderHistoryFilterCanceled -> status == OrderStatus.OrderStatusCanceled
                        else -> true
                    }
                }
                GetDriverOrdersResponse(ordersList = rows.map { (job, status, at) -> store.toDriverOrder(job, status, at) })
            }
        }
        unary(rider.methodDescriptorGetDriverEarnings) { _ ->
            store.read { GetDriverEarningsResponse(earnings = store.earnings(store.driver(server))) }
        }
        unary(rider.methodDescriptorStartEnRoute) { request ->
            val minutes = checkMinutes(request.minutes)
            course(request.orderId, JobStatus.JobStatusAccepted) { job, _ ->
                job.status = JobStatus.JobStatusArriving
                job.pickupEta = store.now() + minutes * 60_000L
                store.jobEvent(job, "driver")
            }
        }
        unary(rider.methodDescriptorSetPickupEta) { request ->
            val minutes = checkMinutes(request.minutes)
            course(request.orderId, JobStatus.JobStatusAccepted, JobStatus.JobStatusArriving) { job, _ ->
                job.pickupEta = store.now() + minutes * 60_000L
                job.updatedAt = store.now()
            }
        }
        unary(rider.methodDescriptorMarkArrivedAtPickup) { request ->
            course(request.orderId, JobStatus.JobStatusAccepted, JobStatus.JobStatusArriving) { job, _ ->
                job.status = JobStatus.JobStatusArrived
                store.jobEvent(job, "driver")
            }
        }
        unary(rider.methodDescriptorStartTrip) { request ->
            course(request.orderId, JobStatus.JobStatusArrived) { job, _ ->
                job.status = JobStatus.JobStatusInProgress
                store.jobEvent(job, "driver")
            }
        }
        unary(rider.methodDescriptorMarkArrivedAtDestination) { request ->
            course(request.orderId, JobStatus.JobStatusInProgress) { job, _ ->
                job.status = JobStatus.JobStatusArrivedAtDestination
                store.jobEvent(job, "driver")
            }
        }
        unary(rider.methodDescriptorCompleteOrder) { request ->
            val done = store.read {
                val worker = store.driver(server)
                store.jobs[request.orderId]?.takeIf { it.workerId == worker.id && it.status == JobStatus.JobStatusCompleted }
            }
            // Completing twice (a retry) answers with the completed order.
            if (done != null) return@unary ActiveOrderResponse(order = store.read { store.toActiveOrder(done) })
            course(
                request.orderId,
                JobStatus.JobStatusInProgress,
                JobStatus.JobStatusArrivedAtDestination,
                JobStatus.JobStatusAwaitingRecipient,
            ) { job, _ ->
                job.status = JobStatus.JobStatusCompleted
                job.completedAt = store.now()
                store.jobEvent(job, "driver")
            }
        }
        unary(rider.methodDescriptorReportNoShow) { request ->
            val code = reasonCode(request.reasonCode)
            course(
                request.orderId,
                JobStatus.JobStatusArrived,
                JobStatus.JobStatusArrivedAtDestination,
                JobStatus.JobStatusAwaitingRecipient,
            ) { job, _ ->
                if (request.cancelJob) {
                    store.cancel(job, CancelActor.CancelActorDriver, code, "")
                } else if (job.status != JobStatus.JobStatusArrived) {
                    // The receiver did not come out: the driver waits with the package.
                    job.status = JobStatus.JobStatusAwaitingRecipient
                }
                store.jobEvent(job, "driver", eventMetadata("no_show", code))
            }
        }
        unary(rider.methodDescriptorCancelActiveOrder) { request ->
            val code = reasonCode(request.reasonCode)
            course(
                request.orderId,
                JobStatus.JobStatusAccepted,
                JobStatus.JobStatusArriving,
                JobStatus.JobStatusArrived,
                JobStatus.JobStatusInProgress,
                JobStatus.JobStatusArrivedAtDestination,
                JobStatus.JobStatusAwaitingRecipient,
            ) { job, _ ->
                store.cancel(job, CancelActor.CancelActorDriver, code, request.reasonNote)
                store.jobEvent(job, "driver", eventMetadata("canceled", code, request.reasonNote))
            }
        }
        unary(rider.methodDescriptorRejectAssignment) { request ->
            val code = reasonCode(request.reasonCode)
            store.change {
                val worker = store.driver(server)
                val job = store.assigned(request.orderId, worker)
                val beforeTrip = job.status == JobStatus.JobStatusAccepted ||
                    job.status == JobStatus.JobStatusArriving ||
                    job.status == JobStatus.JobStatusArrived
                if (!beforeTrip) fail(Status.FAILED_PRECONDITION, "Order is ${job.status}; the trip has started")
                store.reopen(job, worker)
                store.jobEvent(job, "driver", eventMetadata("driver_rejected_assignment", code, request.reasonNote))
                // To the driver the order is over; to the customer it is searching again.
                ActiveOrderResponse(order = store.toActiveOrder(job, OrderStatus.OrderStatusCanceled))
            }
        }
        collect(rider.methodDescriptorUpdateLocation) {
            val worker = store.read { store.driver(server) }
            object : Collector<LocationUpdate, LocationAck> {
                override fun onNext(value: LocationUpdate) {
                    store.change {
                        worker.location = value
                        worker.locationReceivedAt = store.now()
                    }
                }

                override fun finish(): LocationAck = LocationAck(ok = true)
            }
        }
    }
}

/** The caller as an approved driver; a customer account or a driver under first review is refused. */
internal fun Store.driver(server: BackendServer): WorkerRecord {
    val worker = reviewed(workerOf(caller()), server.config.reviewDelayMs)
    if (!worker.wasApproved) fail(Status.PERMISSION_DENIED, "Worker not approved")
    return worker
}

private fun Store.assigned(orderId: String, worker: WorkerRecord): JobRecord {
    val job = jobs[orderId] ?: fail(Status.NOT_FOUND, "Order not found")
    if (job.workerId != worker.id) fail(Status.PERMISSION_DENIED, "Order is not assigned to this driver")
    return job
}

private fun checkMinutes(minutes: Int): Int {
    if (minutes !in 1..180) fail(Status.INVALID_ARGUMENT, "minutes must be 1..180")
    return minutes
}

/** "TOO_BUSY" → CancelReasonTooBusy, the string form the driver's API sends; unknown → Other. */
internal fun reasonCode(name: String): CancelReasonCode {
    val pascal = name.lowercase().split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
    return (1..17).map { CancelReasonCode.getEnumForNumber(it) }.firstOrNull { it.toString() == "CancelReason$pascal" }
        ?: CancelReasonCode.CancelReasonOther
}

private fun Store.upcomingRows(worker: WorkerRecord) =
    upcomingOrders(worker).map { toDriverOrder(it, OrderStatus.OrderStatusAccepted) }

/** Ended work of the driver, newest first: completed and cancelled jobs and those they left. */
private fun Store.history(worker: WorkerRecord): List<Triple<JobRecord, OrderStatus, Long>> {
    val ended = jobs.values.filter { it.workerId == worker.id && it.ended }.map { job ->
        if (job.status == JobStatus.JobStatusCompleted) {
            Triple(job, OrderStatus.OrderStatusCompleted, job.completedAt)
        } else {
            Triple(job, OrderStatus.OrderStatusCanceled, job.canceledAt)
        }
    }
    val left = worker.left.mapNotNull { entry -> jobs[entry.jobId]?.let { Triple(it, OrderStatus.OrderStatusCanceled, entry.at) } }
    return (ended + left).sortedByDescending { it.third }
}

private fun Store.earnings(worker: WorkerRecord): DriverEarnings {
    val completed = jobs.values.filter { it.workerId == worker.id && it.status == JobStatus.JobStatusCompleted }
        .sortedByDescending { it.completedAt }
    val today = Instant.ofEpochMilli(now()).atZone(ZONE).toLocalDate().atStartOfDay(ZONE)
    fun period(since: Long): EarningsPeriod {
        val jobs = completed.filter { it.completedAt >= since }
        val sum = jobs.sumOf { it.fareMinor }
        return EarningsPeriod(
            amountMinor = sum,
            amountDisplay = "+${rubles(sum)}",
            orderCount = jobs.size,
            averageDisplay = "+${rubles(if (jobs.isEmpty()) 0 else sum / jobs.size)}",
        )
    }
    return DriverEarnings(
        today = period(today.toInstant().toEpochMilli()),
        week = period(today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toInstant().toEpochMilli()),
        month = period(today.withDayOfMonth(1).toInstant().toEpochMilli()),
        byTypeList = completed.groupBy { it.type.toOrderType() }.map { (type, jobs) ->
            EarningsByType(
                type = type,
                amountMinor = jobs.sumOf { it.fareMinor },
                amountDisplay = "+${rubles(jobs.sumOf { it.fareMinor })}",
                orderCount = jobs.size,
            )
        },
        recentList = completed.take(10).map {
            EarningsEntry(
                orderId = it.id,
                type = it.type.toOrderType(),
                pickup = it.pickup.address,
                destination = it.dropoff.address,
                price = rubles(it.fareMinor),
                completedAtEpochMs = it.completedAt,
            )
        },
    )
}
