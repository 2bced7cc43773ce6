/*
 * Converts job data between the client message types and the API DTOs. The inbound mappers build
 * on one another: Job.toDto hands each part to the stop, money, package, driver, type, status and
 * cancel mappers, and the WatchJobResponse and WatchActiveJobResponse mappers wrap Job.toDto.
 * Message-to-DTO enum mappers send any unlisted value to Unspecified through an else branch.
 * DTO-to-message enum mappers list every DTO constant with no else, so adding a DTO constant fails
 * compilation until it is mapped. Every function is a stateless extension that only builds a new
 * object, so calls need no order.
 */
package ru.meltara.api.job

import ru.meltara.client.job.v1.PackageDetailsDSL
import ru.meltara.client.type.v1.GeoPointDSL
import ru.meltara.client.type.v1.StopDSL

/**
 * Optional sub-messages and trip metrics become null when their presence flag is unset, so a proto
 * default is not read as real data. routeIsApproximate falls back to false rather than
 * null. cancelActor and cancelReasonCode have no presence check, so any value outside their listed
 * cases comes back as Unspecified.
 */
fun ru.meltara.client.job.v1.Job.toDto(): JobDto =
    JobDto(
        jobId = jobId,
        type = type.toDto(),
        status = status.toDto(),
        pickup = if (isPickupSet) pickup.toDto() else null,
        dropoff = if (isDropoffSet) dropoff.toDto() else null,
        fare = if (isFareSet) fare.toDto() else null,
        workerId = workerId,
        scheduledAtEpochMs = scheduledAtEpochMs,
        createdAtEpochMs = createdAtEpochMs,
        updatedAtEpochMs = updatedAtEpochMs,
        packageDetails = if (isPackageSet) `package`.toDto() else null,
        cancelReason = cancelReason,
        pickupEtaEpochMs = pickupEtaEpochMs,
        cancelActor = cancelActor.toDto(),
        cancelReasonCode = cancelReasonCode.toDto(),
        canceledAtEpochMs = canceledAtEpochMs,
        tripDistanceMeters = if (isTripDistanceMetersSet) tripDistanceMeters else null,
        tripDurationSeconds = if (isTripDurationSecondsSet) tripDurationSeconds else null,
        routeIsApproximate = if (isRouteIsApproximateSet) routeIsApproximate else false,
        partnerId = partnerId,
        assignedDriver = if (isAssignedDriverSet) assignedDriver.toDto() else null
    )

/**
 * Copies every field across with no presence checks, so each value arrives exactly as the message
 * getter returns it. Being private, it is reached only through Job.toDto, and only when
 * isAssignedDriverSet is true.
 */
private fun ru.meltara.client.job.v1.AssignedDriver.toDto(): AssignedDriverDto =
    AssignedDriverDto(
        workerId = workerId,
        displayName = displayName,
        photoUri = photoUri,
        vehicleMakeModel = vehicleMakeModel,
        vehiclePlate = vehiclePlate,
        phoneE164 = phoneE164,
        vehiclePhotoUri = vehiclePhotoUri,
        vehicleColor = vehicleColor,
        vehicleLivePhotoUri = vehicleLivePhotoUri
    )

/**
 * Status goes through JobStatus.toDto, so a status outside the ten named ones becomes Unspecified,
 * while actor and metadata pass through untouched; WatchJobResponse.toDto applies this to each
 * timeline entry.
 */
fun ru.meltara.client.job.v1.JobStatusEvent.toDto(): JobTimelineEventDto =
    JobTimelineEventDto(
        eventId = eventId,
        status = status.toDto(),
        createdAtEpochMs = createdAtEpochMs,
        actor = actor,
        metadata = metadata
    )

/**
 * Both coordinates hang on the single isPointSet flag, so they are either both null or both
 * filled; a point that is set at 0,0 still yields 0.0 and 0.0 rather than null. StopDto.toProto
 * sets the point only when both values are non-null, so a missing point stays missing across a
 * round trip.
 */
fun ru.meltara.client.type.v1.Stop.toDto(): StopDto =
    StopDto(
        latitude = if (isPointSet) point.latitude else null,
        longitude = if (isPointSet) point.longitude else null,
        address = address,
        comment = comment,
        placeId = placeId
    )

/**
 * amountMinor is copied with no scaling, so a message amount of 12345 stays 12345 in the DTO.
 */
fun ru.meltara.client.type.v1.Money.toDto(): MoneyDto =
    MoneyDto(
        amountMinor = amountMinor,
        currency = currency
    )

/**
 * Unlike Job.toDto, the fare here is mapped with no presence check, so an unset fare still
 * produces a MoneyDto from whatever the getter returns. The polyline and its precision are copied
 * as is; nothing here decodes them.
 */
fun ru.meltara.client.job.v1.TripEstimate.toDto(): TripEstimateDto =
    TripEstimateDto(
        fare = fare.toDto(),
        distanceMeters = distanceMeters,
        durationSeconds = durationSeconds,
        approximate = approximate,
        polyline = polyline,
        polylinePrecision = polylinePrecision
    )

/**
 * Size goes through PackageSize.toDto, so any size other than S, M or L becomes Unspecified.
 */
fun ru.meltara.client.job.v1.PackageDetails.toDto(): PackageDetailsDto =
    PackageDetailsDto(
        receiverName = receiverName,
        receiverPhone = receiverPhone,
        description = description,
        size = size.toDto(),
        comment = comment
    )

/**
 * The else branch catches every value not listed here, including the message's own unspecified
 * value, and maps it to Unspecified.
 */
fun ru.meltara.client.job.v1.JobType.toDto(): JobTypeDto =
    when (this) {
        ru.meltara.client.job.v1.JobType.JobTypeTaxi -> JobTypeDto.Taxi
        ru.meltara.client.job.v1.JobType.JobTypeCourierP2p -> JobTypeDto.CourierP2p
        ru.meltara.client.job.v1.JobType.JobTypeCourierMarketplace -> JobTypeDto.CourierMarketplace
        else -> JobTypeDto.Unspecified
    }

/**
 * Ten statuses map by name, and the else branch covers everything else. Job.toDto,
 * JobStatusEvent.toDto and toDriverLocationDto all route their status through here.
 */
fun ru.meltara.client.job.v1.JobStatus.toDto(): JobStatusDto =
    when (this) {
        ru.meltara.client.job.v1.JobStatus.JobStatusRequested -> JobStatusDto.Requested
        ru.meltara.client.job.v1.JobStatus.JobStatusOffered -> JobStatusDto.Offered
        ru.meltara.client.job.v1.JobStatus.JobStatusAccepted -> JobStatusDto.Accepted
        ru.meltara.client.job.v1.JobStatus.JobStatusArriving -> JobStatusDto.Arriving
        ru.meltara.client.job.v1.JobStatus.JobStatusArrived -> JobStatusDto.Arrived
        ru.meltara.client.job.v1.JobStatus.JobStatusInProgress -> JobStatusDto.InProgress
        ru.meltara.client.job.v1.JobStatus.JobStatusArrivedAtDestination -> JobStatusDto.ArrivedAtDestination
        ru.meltara.client.job.v1.JobStatus.JobStatusAwaitingRecipient -> JobStatusDto.AwaitingRecipient
        ru.meltara.client.job.v1.JobStatus.JobStatusCompleted -> JobStatusDto.Completed
        ru.meltara.client.job.v1.JobStatus.JobStatusCanceled -> JobStatusDto.Canceled
        else -> JobStatusDto.Unspecified
    }

/**
 * Coordinates need both hasLocation and isPointSet. For example, hasLocation true with no point
 * set gives hasLocation true but null latitude and longitude, so a caller cannot rely on
 * hasLocation alone. Accuracy, speed and bearing each become null when their own flag is unset,
 * while stale and serverTimeEpochMs are copied unchanged.
 */
fun ru.meltara.client.job.v1.WatchDriverLocationResponse.toDriverLocationDto(): DriverLocationUpdateDto =
    DriverLocationUpdateDto(
        jobId = jobId,
        workerId = workerId,
        jobStatus = jobStatus.toDto(),
        hasLocation = hasLocation,
        latitude = if (hasLocation && isPointSet) point.latitude else null,
        longitude = if (hasLocation && isPointSet) point.longitude else null,
        recordedAtEpochMs = recordedAtEpochMs,
        sequenceNumber = sequenceNumber,
        accuracyMeters = if (isAccuracyMetersSet) accuracyMeters else null,
        speedMps = if (isSpeedMpsSet) speedMps else null,
        bearingDegrees = if (isBearingDegreesSet) bearingDegrees else null,
        stale = stale,
        serverTimeEpochMs = serverTimeEpochMs
    )

/**
 * The job is mapped with no presence check, unlike WatchActiveJobResponse.toDto. The timeline
 * keeps the list order, and an empty list gives an empty timeline.
 */
fun ru.meltara.client.job.v1.WatchJobResponse.toDto(): WatchJobSnapshotDto =
    WatchJobSnapshotDto(
        job = job.toDto(),
        timeline = timelineList.map { it.toDto() },
    )

/**
 * Null when the response carries no active job.
 */
fun ru.meltara.client.job.v1.WatchActiveJobResponse.toDto(): JobDto? =
    if (hasJob && isJobSet) job.toDto() else null

/**
 * Only the three named sizes survive; everything else becomes Unspecified.
 */
fun ru.meltara.client.job.v1.PackageSize.toDto(): PackageSizeDto =
    when (this) {
        ru.meltara.client.job.v1.PackageSize.PackageSizeS -> PackageSizeDto.S
        ru.meltara.client.job.v1.PackageSize.PackageSizeM -> PackageSizeDto.M
        ru.meltara.client.job.v1.PackageSize.PackageSizeL -> PackageSizeDto.L
        else -> PackageSizeDto.Unspecified
    }

/**
 * Each DTO constant maps to the message value of the same name, so Taxi goes to JobTypeTaxi and
 * JobType.toDto brings it back as Taxi.
 */
fun JobTypeDto.toProto(): ru.meltara.client.job.v1.JobType =
    when (this) {
        JobTypeDto.Taxi -> ru.meltara.client.job.v1.JobType.JobTypeTaxi
        JobTypeDto.CourierP2p -> ru.meltara.client.job.v1.JobType.JobTypeCourierP2p
        JobTypeDto.CourierMarketplace -> ru.meltara.client.job.v1.JobType.JobTypeCourierMarketplace
        JobTypeDto.Unspecified -> ru.meltara.client.job.v1.JobType.JobTypeUnspecified
    }

/**
 * Each of the five DTO filters maps one to one onto its message value, with Unspecified sent as
 * JobListFilterUnspecified.
 */
fun JobListFilterDto.toProto(): ru.meltara.client.job.v1.JobListFilter =
    when (this) {
        JobListFilterDto.All -> ru.meltara.client.job.v1.JobListFilter.JobListFilterAll
        JobListFilterDto.Taxi -> ru.meltara.client.job.v1.JobListFilter.JobListFilterTaxi
        JobListFilterDto.Package -> ru.meltara.client.job.v1.JobListFilter.JobListFilterPackage
        JobListFilterDto.Active -> ru.meltara.client.job.v1.JobListFilter.JobListFilterActive
        JobListFilterDto.Unspecified -> ru.meltara.client.job.v1.JobListFilter.JobListFilterUnspecified
    }

/**
 * Unspecified is sent as PackageSizeUnspecified, which PackageSize.toDto turns back into
 * Unspecified.
 */
fun PackageSizeDto.toProto(): ru.meltara.client.job.v1.PackageSize =
    when (this) {
        PackageSizeDto.S -> ru.meltara.client.job.v1.PackageSize.PackageSizeS
        PackageSizeDto.M -> ru.meltara.client.job.v1.PackageSize.PackageSizeM
        PackageSizeDto.L -> ru.meltara.client.job.v1.PackageSize.PackageSizeL
        PackageSizeDto.Unspecified -> ru.meltara.client.job.v1.PackageSize.PackageSizeUnspecified
    }

/**
 * Sixteen named DTO codes map onto message codes of the same name, and Other maps to
 * CancelReasonOther.
 */
fun CancelReasonCodeDto.toProto(): ru.meltara.client.job.v1.CancelReasonCode =
    when (this) {
        CancelReasonCodeDto.ChangedMind ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonChangedMind
        CancelReasonCodeDto.FoundOtherOption ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonFoundOtherOption
        CancelReasonCodeDto.NoLongerNeeded ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonNoLongerNeeded
        CancelReasonCodeDto.OrderingMistake ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonOrderingMistake
        CancelReasonCodeDto.EtaTooLong -> ru.meltara.client.job.v1.CancelReasonCode.CancelReasonEtaTooLong
        CancelReasonCodeDto.ArrivalTimeUnsuitable ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonArrivalTimeUnsuitable
        CancelReasonCodeDto.FoundOtherExecutor ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonFoundOtherExecutor
        CancelReasonCodeDto.TooBusy -> ru.meltara.client.job.v1.CancelReasonCode.CancelReasonTooBusy
        CancelReasonCodeDto.VehicleProblem ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonVehicleProblem
        CancelReasonCodeDto.CannotContactCustomer ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonCannotContactCustomer
        CancelReasonCodeDto.WrongAddress ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonWrongAddress
        CancelReasonCodeDto.CannotComplete ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonCannotComplete
        CancelReasonCodeDto.CustomerNoShow ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonCustomerNoShow
        CancelReasonCodeDto.SenderNoShow -> ru.meltara.client.job.v1.CancelReasonCode.CancelReasonSenderNoShow
        CancelReasonCodeDto.RecipientNoShow ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonRecipientNoShow
        CancelReasonCodeDto.WorkerCanceledScheduled ->
            ru.meltara.client.job.v1.CancelReasonCode.CancelReasonWorkerCanceledScheduled
        CancelReasonCodeDto.Other -> ru.meltara.client.job.v1.CancelReasonCode.CancelReasonOther
        // Unspecified is sent as CancelReasonOther, so it does not survive a round trip:
        // CancelReasonCode.toDto reads that value back as Other.
        CancelReasonCodeDto.Unspecified -> ru.meltara.client.job.v1.CancelReasonCode.CancelReasonOther
    }

/**
 * Private, and so used only by Job.toDto. Only Customer, Driver and System are named; there is no
 * DTO-to-message counterpart in this file.
 */
private fun ru.meltara.client.job.v1.CancelActor.toDto(): CancelActorDto =
    when (this) {
        ru.meltara.client.job.v1.CancelActor.CancelActorCustomer -> CancelActorDto.Customer
        ru.meltara.client.job.v1.CancelActor.CancelActorDriver -> CancelActorDto.Driver
        ru.meltara.client.job.v1.CancelActor.CancelActorSystem -> CancelActorDto.System
        else -> CancelActorDto.Unspecified
    }

/**
 * Seventeen message codes map by name, Other included, and every other value falls to Unspecified.
 * This mirrors CancelReasonCodeDto.toProto except at Unspecified, which that function sends out as
 * Other.
 */
private fun ru.meltara.client.job.v1.CancelReasonCode.toDto(): CancelReasonCodeDto =
    when (this) {
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonChangedMind -> CancelReasonCodeDto.ChangedMind
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonFoundOtherOption ->
            CancelReasonCodeDto.FoundOtherOption
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonNoLongerNeeded ->
            CancelReasonCodeDto.NoLongerNeeded
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonOrderingMistake ->
            CancelReasonCodeDto.OrderingMistake
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonEtaTooLong -> CancelReasonCodeDto.EtaTooLong
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonArrivalTimeUnsuitable ->
            CancelReasonCodeDto.ArrivalTimeUnsuitable
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonFoundOtherExecutor ->
            CancelReasonCodeDto.FoundOtherExecutor
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonTooBusy -> CancelReasonCodeDto.TooBusy
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonVehicleProblem -> CancelReasonCodeDto.VehicleProblem
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonCannotContactCustomer ->
            CancelReasonCodeDto.CannotContactCustomer
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonWrongAddress -> CancelReasonCodeDto.WrongAddress
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonCannotComplete -> CancelReasonCodeDto.CannotComplete
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonCustomerNoShow -> CancelReasonCodeDto.CustomerNoShow
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonSenderNoShow -> CancelReasonCodeDto.SenderNoShow
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonRecipientNoShow ->
            CancelReasonCodeDto.RecipientNoShow
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonWorkerCanceledScheduled ->
            CancelReasonCodeDto.WorkerCanceledScheduled
        ru.meltara.client.job.v1.CancelReasonCode.CancelReasonOther -> CancelReasonCodeDto.Other
        else -> CancelReasonCodeDto.Unspecified
    }

/**
 * Address and comment are always assigned, while the point and placeId are set only conditionally,
 * so the built Stop's presence flags reflect what the DTO actually held.
 */
fun StopDto.toProto(): ru.meltara.client.type.v1.Stop =
    StopDSL().apply {
        // The values are copied into locals so the null check below smart-casts them to non-null.
        // This also keeps them distinct from GeoPointDSL's own latitude and longitude inside the
        // nested apply.
        val lat = this@toProto.latitude
        val lon = this@toProto.longitude
        // The point is only set when both coordinates are present
        if (lat != null && lon != null) {
            // A point is built only when both coordinates are present; for example, latitude 55.7
            // with a null longitude sends no point at all, and Stop.toDto then reads null for
            // both.
            point = GeoPointDSL().apply {
                latitude = lat
                longitude = lon
            }.build()
        }
        address = this@toProto.address
        comment = this@toProto.comment
        // This local likewise lets the blank check smart-cast before the value is assigned.
        val placeIdValue = this@toProto.placeId
        // isNullOrBlank skips null, empty and whitespace-only ids alike, so the field stays unset
        // for all three.
        if (!placeIdValue.isNullOrBlank()) {
            placeId = placeIdValue
        }
    }.build()

/**
 * Every field is assigned unconditionally; size goes through PackageSizeDto.toProto, so
 * Unspecified is sent as PackageSizeUnspecified.
 */
fun PackageDetailsDto.toProto(): ru.meltara.client.job.v1.PackageDetails =
    PackageDetailsDSL().apply {
        receiverName = this@toProto.receiverName
        receiverPhone = this@toProto.receiverPhone
        description = this@toProto.description
        size = this@toProto.size.toProto()
        comment = this@toProto.comment
    }.build()
