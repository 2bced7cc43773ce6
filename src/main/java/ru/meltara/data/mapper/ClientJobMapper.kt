package ru.meltara.data.mapper

import ru.meltara.api.job.AssignedDriverDto
import ru.meltara.api.job.CancelActorDto
import ru.meltara.api.job.CancelReasonCodeDto
import ru.meltara.api.job.CreateJobRequestDto
import ru.meltara.api.job.DriverLocationUpdateDto
import ru.meltara.api.job.JobDto
import ru.meltara.api.job.JobListFilterDto
import ru.meltara.api.job.JobStatusDto
import ru.meltara.api.job.JobTimelineEventDto
import ru.meltara.api.job.JobTypeDto
import ru.meltara.api.job.MoneyDto
import ru.meltara.api.job.PackageDetailsDto
import ru.meltara.api.job.PackageSizeDto
import ru.meltara.api.job.StopDto
import ru.meltara.api.job.TripEstimateDto
import ru.meltara.api.job.WatchJobSnapshotDto
import ru.meltara.domain.model.AssignedDriverSnapshot
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobKind
import ru.meltara.domain.model.ClientJobListFilter
import ru.meltara.domain.model.ClientJobStatus
import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.model.DriverLocationUpdate
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.JobCancelActor
import ru.meltara.domain.model.JobTimelineEvent
import ru.meltara.domain.model.parseJobTimelineMetadata
import ru.meltara.domain.model.Money
import ru.meltara.domain.model.PackageDetails
import ru.meltara.domain.model.PackageSize
import ru.meltara.domain.model.Stop
import ru.meltara.domain.model.TripEstimate
import ru.meltara.domain.model.WatchClientJobSnapshot
import ru.meltara.domain.routing.EncodedPolyline
import ru.meltara.domain.routing.GeometryEncoding

fun JobDto.toDomain(): ClientJob {
    // The server type splits into a coarse type and a finer kind: CourierP2p and
    // CourierMarketplace both become the Package type but keep distinct kinds, so ClientJob still
    // tells them apart.
    val (jobType, jobKind) = type.toClientIdentity()
    // A missing pickup or dropoff becomes a Stop with a null point and an empty address, so
    // ClientJob always carries both stops. An Unspecified cancel reason code becomes null, while
    // the cancel actor keeps Unspecified.
    return ClientJob(
        id = jobId,
        type = jobType,
        kind = jobKind,
        status = status.toDomain(),
        pickup = pickup?.toDomain() ?: Stop(point = null, address = ""),
        dropoff = dropoff?.toDomain() ?: Stop(point = null, address = ""),
        fare = fare?.toDomain(),
        workerId = workerId,
        scheduledAtEpochMs = scheduledAtEpochMs,
        createdAtEpochMs = createdAtEpochMs,
        updatedAtEpochMs = updatedAtEpochMs,
        packageDetails = packageDetails?.toDomain(),
        cancelReason = cancelReason,
        cancelReasonCode = cancelReasonCode.toDomainOrNull(),
        cancelActor = cancelActor.toDomain(),
        canceledAtEpochMs = canceledAtEpochMs,
        pickupEtaEpochMs = pickupEtaEpochMs,
        tripDistanceMeters = tripDistanceMeters,
        tripDurationSeconds = tripDurationSeconds,
        routeIsApproximate = routeIsApproximate,
        assignedDriver = assignedDriver?.toDomain(),
    )
}

/**
 * Each optional text field turns blank into null, so "" or whitespace from the server reads as
 * absent. workerId and displayName pass through unchanged, even when blank.
 */
private fun AssignedDriverDto.toDomain(): AssignedDriverSnapshot = AssignedDriverSnapshot(
    workerId = workerId,
    displayName = displayName,
    photoUri = photoUri.takeIf { it.isNotBlank() },
    vehicleMakeModel = vehicleMakeModel.takeIf { it.isNotBlank() },
    vehiclePlate = vehiclePlate.takeIf { it.isNotBlank() },
    phoneE164 = phoneE164.takeIf { it.isNotBlank() },
    vehiclePhotoUri = vehiclePhotoUri.takeIf { it.isNotBlank() },
    vehicleColor = vehicleColor.takeIf { it.isNotBlank() },
    vehicleLivePhotoUri = vehicleLivePhotoUri.takeIf { it.isNotBlank() },
)

/**
 * The metadata string is parsed once here. The raw string is still stored next to the parsed kind,
 * reason code and note, so callers can use either form.
 */
fun JobTimelineEventDto.toDomain(): JobTimelineEvent {
    val parsed = parseJobTimelineMetadata(metadata)
    return JobTimelineEvent(
        eventId = eventId,
        status = status.toDomain(),
        createdAtEpochMs = createdAtEpochMs,
        actor = actor,
        metadata = metadata,
        kind = parsed.kind,
        reasonCode = parsed.reasonCode,
        reasonNote = parsed.reasonNote,
    )
}

/**
 * Timeline events are mapped one by one and keep the server's order.
 */
fun WatchJobSnapshotDto.toDomain(): WatchClientJobSnapshot = WatchClientJobSnapshot(
    job = job.toDomain(),
    timeline = timeline.map { it.toDomain() },
)

/**
 * The local vals let the compiler smart-cast the nullable coordinates in the check below.
 */
fun DriverLocationUpdateDto.toDomain(): DriverLocationUpdate {
    val lat = latitude
    val lon = longitude
    return DriverLocationUpdate(
        jobId = jobId,
        workerId = workerId,
        jobStatus = jobStatus.toDomain(),
        point = if (hasLocation && lat != null && lon != null) {
            GeoPoint(latitude = lat, longitude = lon)
        } else {
            null
        },
        recordedAtEpochMs = recordedAtEpochMs,
        sequenceNumber = sequenceNumber,
        accuracyMeters = accuracyMeters,
        speedMps = speedMps,
        bearingDegrees = bearingDegrees,
        stale = stale,
        serverTimeEpochMs = serverTimeEpochMs,
    )
}

/**
 * Unlike driver updates there is no flag here, so a point needs only both coordinates to be
 * non-null.
 */
fun StopDto.toDomain(): Stop {
    val lat = latitude
    val lon = longitude
    return Stop(
        point = if (lat != null && lon != null) {
            GeoPoint(latitude = lat, longitude = lon)
        } else {
            null
        },
        address = address,
        comment = comment,
        placeId = placeId.ifBlank { null },
    )
}

/**
 * The amount stays in minor units with no scaling or currency conversion.
 */
fun MoneyDto.toDomain(): Money = Money(amountMinor, currency)

fun TripEstimateDto.toDomain(): TripEstimate {
    // Only precision 6 selects the six-digit encoding. Any other value, such as 0 or 7, is decoded
    // as precision 5.
    val encoding = if (polylinePrecision == 6) {
        GeometryEncoding.EncodedPolyline6
    } else {
        GeometryEncoding.EncodedPolyline5
    }
    val points = EncodedPolyline.decode(
        encoded = polyline,
        encoding = encoding,
    )
    // The route is kept as a GeoJSON LineString built from the decoded points, not as the point
    // list itself.
    return TripEstimate(
        fare = fare.toDomain(),
        distanceMeters = distanceMeters,
        durationSeconds = durationSeconds,
        approximate = approximate,
        routeGeoJson = EncodedPolyline.toLineStringGeoJson(points),
    )
}

fun PackageDetailsDto.toDomain(): PackageDetails = PackageDetails(
    receiverName = receiverName,
    receiverPhone = receiverPhone,
    description = description,
    size = size.toDomain(),
    comment = comment,
)

/**
 * A stop with a null point sends both latitude and longitude as null.
 */
fun Stop.toDto(): StopDto = StopDto(
    latitude = point?.latitude,
    longitude = point?.longitude,
    address = address,
    comment = comment,
    placeId = placeId.orEmpty(),
)

fun PackageDetails.toDto(): PackageDetailsDto = PackageDetailsDto(
    receiverName = receiverName,
    receiverPhone = receiverPhone,
    description = description,
    size = size.toDto(),
    comment = comment,
)

/**
 * The four filters map one to one onto their DTO counterparts.
 */
fun ClientJobListFilter.toDto(): JobListFilterDto = when (this) {
    ClientJobListFilter.All -> JobListFilterDto.All
    ClientJobListFilter.Taxi -> JobListFilterDto.Taxi
    ClientJobListFilter.Package -> JobListFilterDto.Package
    ClientJobListFilter.Active -> JobListFilterDto.Active
}

/**
 * Package always maps to CourierP2p, and no domain type produces CourierMarketplace, so that kind
 * exists only on the inbound side.
 */
fun ClientJobType.toDto(): JobTypeDto = when (this) {
    ClientJobType.Taxi -> JobTypeDto.Taxi
    ClientJobType.Package -> JobTypeDto.CourierP2p
    ClientJobType.Unknown -> JobTypeDto.Unspecified
}

/**
 * The taxi request always sends a null packageDetails. The idempotency key and schedule time are
 * passed through exactly as the caller gives them.
 */
fun createTaxiJobRequest(
    pickup: Stop,
    dropoff: Stop,
    idempotencyKey: String,
    scheduledAtEpochMs: Long,
): CreateJobRequestDto = CreateJobRequestDto(
    type = JobTypeDto.Taxi,
    pickup = pickup.toDto(),
    dropoff = dropoff.toDto(),
    idempotencyKey = idempotencyKey,
    scheduledAtEpochMs = scheduledAtEpochMs,
    packageDetails = null,
)

/**
 * Package requests are always sent as CourierP2p, with the details converted through
 * PackageDetails.toDto.
 */
fun createPackageJobRequest(
    pickup: Stop,
    dropoff: Stop,
    packageDetails: PackageDetails,
    idempotencyKey: String,
    scheduledAtEpochMs: Long,
): CreateJobRequestDto = CreateJobRequestDto(
    type = JobTypeDto.CourierP2p,
    pickup = pickup.toDto(),
    dropoff = dropoff.toDto(),
    idempotencyKey = idempotencyKey,
    scheduledAtEpochMs = scheduledAtEpochMs,
    packageDetails = packageDetails.toDto(),
)

/**
 * These when expressions have no else branch, so adding a DTO value without a matching branch
 * stops compilation instead of being mapped silently.
 */
private fun JobTypeDto.toClientIdentity(): Pair<ClientJobType, ClientJobKind> = when (this) {
    JobTypeDto.Taxi -> ClientJobType.Taxi to ClientJobKind.Taxi
    JobTypeDto.CourierP2p -> ClientJobType.Package to ClientJobKind.CourierP2p
    JobTypeDto.CourierMarketplace -> ClientJobType.Package to ClientJobKind.CourierMarketplace
    JobTypeDto.Unspecified -> ClientJobType.Unknown to ClientJobKind.Unknown
}

private fun JobStatusDto.toDomain(): ClientJobStatus = when (this) {
    JobStatusDto.Requested -> ClientJobStatus.Requested
    JobStatusDto.Offered -> ClientJobStatus.Offered
    JobStatusDto.Accepted -> ClientJobStatus.Accepted
    JobStatusDto.Arriving -> ClientJobStatus.Arriving
    JobStatusDto.Arrived -> ClientJobStatus.Arrived
    JobStatusDto.InProgress -> ClientJobStatus.InProgress
    JobStatusDto.ArrivedAtDestination -> ClientJobStatus.ArrivedAtDestination
    JobStatusDto.AwaitingRecipient -> ClientJobStatus.AwaitingRecipient
    JobStatusDto.Completed -> ClientJobStatus.Completed
    JobStatusDto.Canceled -> ClientJobStatus.Canceled
    // An Unspecified status is shown as Requested rather than as a separate status.
    JobStatusDto.Unspecified -> ClientJobStatus.Requested
}

private fun PackageSizeDto.toDomain(): PackageSize = when (this) {
    PackageSizeDto.S -> PackageSize.S
    PackageSizeDto.M -> PackageSize.M
    PackageSizeDto.L -> PackageSize.L
    PackageSizeDto.Unspecified -> PackageSize.Unspecified
}

/**
 * Sizes map one to one, and Unspecified is kept, not dropped.
 */
private fun PackageSize.toDto(): PackageSizeDto = when (this) {
    PackageSize.S -> PackageSizeDto.S
    PackageSize.M -> PackageSizeDto.M
    PackageSize.L -> PackageSizeDto.L
    PackageSize.Unspecified -> PackageSizeDto.Unspecified
}

private fun CancelReasonCodeDto.toDomainOrNull(): CancelReasonCode? = when (this) {
    CancelReasonCodeDto.Unspecified -> null
    else -> toDomain()
}

/**
 * Unlike the reason code, an Unspecified actor is kept as JobCancelActor.Unspecified rather than
 * turned into null.
 */
private fun CancelActorDto.toDomain(): JobCancelActor = when (this) {
    CancelActorDto.Customer -> JobCancelActor.Customer
    CancelActorDto.Driver -> JobCancelActor.Driver
    CancelActorDto.System -> JobCancelActor.System
    CancelActorDto.Unspecified -> JobCancelActor.Unspecified
}
