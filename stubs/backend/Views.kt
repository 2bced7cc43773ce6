// How the backend replacement server shows one job record to each side: as a Job to the customer
// who ordered it, as an offer, an active order or a history row to drivers.
package backend

import java.time.ZoneId
import ru.meltara.client.job.v1.AssignedDriver
import ru.meltara.client.job.v1.Job
import ru.meltara.client.job.v1.JobStatus
import ru.meltara.client.job.v1.JobType
import ru.meltara.client.rider.v1.ActiveOrder
import ru.meltara.client.rider.v1.DriverOrder
import ru.meltara.client.rider.v1.OrderOffer
import ru.meltara.client.rider.v1.OrderStatus
import ru.meltara.client.rider.v1.OrderType
import ru.meltara.client.rider.v1.PackageDetails
import ru.meltara.client.rider.v1.ScheduleReminder
import ru.meltara.client.type.v1.Money
import ru.meltara.client.type.v1.Stop
import ru.meltara.client.worker.v1.Capability
import ru.meltara.client.worker.v1.Worker
import ru.meltara.client.worker.v1.WorkerStatus

/** The area the app serves keeps Moscow time; earnings are counted by its days. */
internal val ZONE: ZoneId = ZoneId.of("Europe/Moscow")

/** An accepted order further ahead than this is upcoming, not current work. */
internal const val UPCOMING_WINDOW_MS = 30 * 60 * 1000L

internal fun Stop.latLon(): LatLon = LatLon(point.latitude, point.longitude)

internal fun Store.toJob(job: JobRecord): Job = Job(
    jobId = job.id,
    type = job.type,
    status = job.status,
    pickup = job.pickup,
    dropoff = job.dropoff,
    fare = Money(amountMinor = job.fareMinor, currency = "RUB"),
    workerId = job.workerId.orEmpty(),
    scheduledAtEpochMs = job.scheduledAt,
    createdAtEpochMs = job.createdAt,
    updatedAtEpochMs = job.updatedAt,
    details = job.details,
    cancelReason = job.cancelReason,
    pickupEtaEpochMs = job.pickupEta,
    cancelActor = job.cancelActor,
    cancelReasonCode = job.cancelReasonCode,
    canceledAtEpochMs = job.canceledAt,
    tripDistanceMeters = job.distanceMeters,
    tripDurationSeconds = job.durationSeconds,
    routeIsApproximate = true,
    partnerId = job.partnerId,
    assignedDriver = workerById(job.workerId)?.let { assignedDriver(it) },
)

private fun Store.assignedDriver(worker: WorkerRecord): AssignedDriver {
    val vehicle = worker.vehicle
    return AssignedDriver(
        workerId = worker.id,
        displayName = listOf(worker.firstName, worker.lastName.take(1).let { if (it.isEmpty()) it else "$it." })
            .filter { it.isNotEmpty() }.joinToString(" "),
        photoUri = worker.photoUri,
        vehicleMakeModel = listOfNotNull(vehicle?.brand, vehicle?.model).filter { it.isNotBlank() }.joinToString(" "),
        vehiclePlate = vehicle?.licensePlate.orEmpty(),
        phoneE164 = accounts[worker.accountId]?.phone.orEmpty(),
        vehiclePhotoUri = vehicle?.photoUri.orEmpty(),
        vehicleColor = vehicle?.color.orEmpty(),
        vehicleLivePhotoUri = worker.documents["VehiclePhotoFront"].orEmpty(),
    )
}

internal fun JobType.toOrderType(): OrderType = when (this) {
    JobType.JobTypeTaxi -> OrderType.OrderTypeTaxi
    JobType.JobTypeCourierP2p -> OrderType.OrderTypePackage
    else -> OrderType.OrderTypeDelivery
}

internal fun JobType.capability(): Capability =
    if (this == JobType.JobTypeTaxi) Capability.CapabilityTaxi else Capability.CapabilityCourier

internal fun JobStatus.toOrderStatus(): OrderStatus = when (this) {
    JobStatus.JobStatusAccepted -> OrderStatus.OrderStatusAccepted
    JobStatus.JobStatusArriving -> OrderStatus.OrderStatusArriving
    JobStatus.JobStatusArrived -> OrderStatus.OrderStatusArrived
    JobStatus.JobStatusInProgress -> OrderStatus.OrderStatusInProgress
    JobStatus.JobStatusArrivedAtDestination -> OrderStatus.OrderStatusArrivedAtDestination
    JobStatus.JobStatusAwaitingRecipient -> OrderStatus.OrderStatusAwaitingRecipient
    JobStatus.JobStatusCompleted -> OrderStatus.OrderStatusCompleted
    JobStatus.JobStatusCanceled -> OrderStatus.OrderStatusCanceled
    else -> OrderStatus.OrderStatusUnspecified
}

private fun Stop.geo() = if (isPointSet) point else null

internal fun toOffer(job: JobRecord): OrderOffer = OrderOffer(
    orderId = job.id,
    type = job.type.toOrderType(),
    pickup = job.pickup.address,
    destination = job.dropoff.address,
    tripDistance = kmLabel(job.distanceMeters),
    tripDuration = minutesLabel(job.durationSeconds),
    price = rubles(job.fareMinor),
    scheduledAtEpochMs = job.scheduledAt,
    pickupPoint = job.pickup.geo(),
    dropoffPoint = job.dropoff.geo(),
    tripDistanceMeters = job.distanceMeters,
    tripDurationSeconds = job.durationSeconds,
    routeIsApproximate = true,
    createdAtEpochMs = job.createdAt,
)

/** The order as its driver sees it; [status] overrides the job's own for a driver taken off it. */
internal fun Store.toActiveOrder(job: JobRecord, status: OrderStatus = job.status.toOrderStatus()): ActiveOrder {
    val customer = accounts[job.customerId]
    return ActiveOrder(
        orderId = job.id,
        type = job.type.toOrderType(),
        status = status,
        pickup = job.pickup.address,
        destination = job.dropoff.address,
        tripDistance = kmLabel(job.distanceMeters),
        tripDuration = minutesLabel(job.durationSeconds),
        price = rubles(job.fareMinor),
        scheduledAtEpochMs = job.scheduledAt,
        pickupEtaEpochMs = job.pickupEta,
        details = job.details?.let {
            PackageDetails(
                receiverName = it.receiverName,
                receiverPhone = it.receiverPhone,
                description = it.description,
                size = ru.meltara.client.rider.v1.PackageSize.getEnumForNumber(it.size.number),
                comment = it.comment,
            )
        },
        pickupComment = job.pickup.comment,
        dropoffComment = job.dropoff.comment,
        customerPhone = customer?.phone.orEmpty(),
        pickupPoint = job.pickup.geo(),
        dropoffPoint = job.dropoff.geo(),
        tripDistanceMeters = job.distanceMeters,
        tripDurationSeconds = job.durationSeconds,
        routeIsApproximate = true,
        partnerName = job.partnerId,
        customerName = customer?.let { "${it.firstName} ${it.lastName}".trim() }.orEmpty(),
    )
}

internal fun Store.toDriverOrder(job: JobRecord, status: OrderStatus, endedAt: Long = 0L): DriverOrder {
    val untilStart = job.scheduledAt - now()
    return DriverOrder(
        orderId = job.id,
        type = job.type.toOrderType(),
        status = status,
        pickup = job.pickup.address,
        destination = job.dropoff.address,
        tripDistance = kmLabel(job.distanceMeters),
        price = rubles(job.fareMinor),
        scheduledAtEpochMs = job.scheduledAt,
        completedAtEpochMs = if (status == OrderStatus.OrderStatusCompleted) endedAt else 0L,
        canceledAtEpochMs = if (status == OrderStatus.OrderStatusCanceled) endedAt else 0L,
        scheduleReminder = when {
            job.scheduledAt == 0L || status != OrderStatus.OrderStatusAccepted -> ScheduleReminder.ScheduleReminderNone
            untilStart <= 10 * 60 * 1000L -> ScheduleReminder.ScheduleReminderIn10Min
            untilStart <= 30 * 60 * 1000L -> ScheduleReminder.ScheduleReminderIn30Min
            else -> ScheduleReminder.ScheduleReminderNone
        },
        pickupPoint = job.pickup.geo(),
        dropoffPoint = job.dropoff.geo(),
        tripDistanceMeters = job.distanceMeters,
        tripDurationSeconds = job.durationSeconds,
        routeIsApproximate = true,
    )
}

internal fun Store.capabilities(worker: WorkerRecord): List<Capability> = when (worker.vehicle?.type) {
    null, "" -> emptyList()
    "Car" -> listOf(Capability.CapabilityTaxi, Capability.CapabilityCourier)
    else -> listOf(Capability.CapabilityCourier)
}

internal fun Store.toWorker(worker: WorkerRecord): Worker = Worker(
    workerId = worker.id,
    accountId = worker.accountId,
    capabilitiesList = capabilities(worker),
    status = when {
        !worker.online -> WorkerStatus.WorkerStatusOffline
        currentOrders(worker).any { it.status != JobStatus.JobStatusAccepted } -> WorkerStatus.WorkerStatusBusy
        else -> WorkerStatus.WorkerStatusOnline
    },
)

/** The driver's work under way now: assigned, not ended, and not an acceptance far ahead. */
internal fun Store.currentOrders(worker: WorkerRecord): List<JobRecord> =
    jobs.values.filter { it.workerId == worker.id && !it.ended && !isUpcoming(it) }.sortedBy { it.acceptedAt }

internal fun Store.upcomingOrders(worker: WorkerRecord): List<JobRecord> =
    jobs.values.filter { it.workerId == worker.id && !it.ended && isUpcoming(it) }.sortedBy { it.scheduledAt }

internal fun Store.isUpcoming(job: JobRecord): Boolean =
    job.status == JobStatus.JobStatusAccepted && job.scheduledAt > now() + UPCOMING_WINDOW_MS

/** Offers an online driver sees: open jobs of a kind the vehicle can take, not turned down by them. */
internal fun Store.availableFor(worker: WorkerRecord): List<JobRecord> {
    if (!worker.online) return emptyList()
    val capabilities = capabilities(worker)
    return jobs.values.filter {
        it.workerId == null && !it.ended && it.type.capability() in capabilities && worker.id !in it.declinedBy
    }.sortedBy { it.createdAt }
}
