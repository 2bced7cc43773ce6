package ru.meltara.data.job

import kotlinx.serialization.json.Json
import ru.meltara.database.entity.ClientJobEntity
import ru.meltara.domain.model.AssignedDriverSnapshot
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobListFilter
import ru.meltara.domain.model.ClientJobStatus
import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.JobCancelActor
import ru.meltara.domain.model.Money
import ru.meltara.domain.model.PackageDetails
import ru.meltara.domain.model.PackageSize
import ru.meltara.domain.model.Stop
import ru.meltara.domain.model.clientJobStorageToken
import ru.meltara.domain.model.parseClientJobStatusToken
import ru.meltara.domain.model.parseClientJobStorageToken

/**
 * With ignoreUnknownKeys, stored JSON that has fields the Stored types no longer declare still
 * decodes instead of throwing, so those rows are not lost.
 */
private val json = Json { ignoreUnknownKeys = true }

internal fun applyFilter(
    all: List<ClientJob>,
    filter: ClientJobListFilter,
    limit: Int,
): List<ClientJob> {
    // Active keeps every status except Completed and Canceled, so any new terminal status must be
    // added here or it will count as active.
    val filtered =
        when (filter) {
            ClientJobListFilter.All -> all
            ClientJobListFilter.Taxi -> all.filter { it.type == ClientJobType.Taxi }
            ClientJobListFilter.Package -> all.filter { it.type == ClientJobType.Package }
            ClientJobListFilter.Active -> all.filter {
                it.status != ClientJobStatus.Completed && it.status != ClientJobStatus.Canceled
            }
        }
    // A limit of zero or less means no cap. For example, a limit of 3 with 10 matches returns the
    // first 3 in input order.
    return if (limit > 0) filtered.take(limit) else filtered
}

/**
 * Type and kind share one column through clientJobStorageToken, and parseClientJobStorageToken
 * splits them on read. Status, cancel code and actor are stored as enum names, so renaming an enum
 * constant changes how existing rows decode.
 */
internal fun ClientJob.toEntity(): ClientJobEntity =
    ClientJobEntity(
        id = id,
        type = clientJobStorageToken(type, kind),
        status = status.name,
        pickupJson = json.encodeToString(StoredStop.serializer(), pickup.toStored()),
        dropoffJson = json.encodeToString(StoredStop.serializer(), dropoff.toStored()),
        fareJson = fare?.let { json.encodeToString(StoredMoney.serializer(), it.toStored()) },
        workerId = workerId,
        scheduledAtEpochMs = scheduledAtEpochMs,
        createdAtEpochMs = createdAtEpochMs,
        updatedAtEpochMs = updatedAtEpochMs,
        packageJson = packageDetails?.let {
            json.encodeToString(StoredPackageDetails.serializer(), it.toStored())
        },
        cancelReason = cancelReason,
        cancelReasonCode = cancelReasonCode?.name,
        cancelActor = cancelActor.name,
        canceledAtEpochMs = canceledAtEpochMs,
        pickupEtaEpochMs = pickupEtaEpochMs,
        assignedDriverJson = assignedDriver?.let {
            json.encodeToString(StoredAssignedDriver.serializer(), it.toStored())
        },
    )

// Rows with an unknown status or unreadable stops are dropped; optional parts fall back to null.
internal fun ClientJobEntity.toDomainOrNull(): ClientJob? {
    // The combined token is split back into type and kind here, and kind is passed on at the end
    // of the constructor call.
    val (type, kind) = parseClientJobStorageToken(this.type)
    val status = parseClientJobStatusToken(this.status) ?: return null
    return ClientJob(
        id = id,
        type = type,
        status = status,
        pickup = runCatching {
            // The return inside getOrNull's elvis exits the whole function, so a job is never
            // built with a missing pickup or dropoff.
            json.decodeFromString(StoredStop.serializer(), pickupJson).toDomain()
        }.getOrNull() ?: return null,
        dropoff = runCatching {
            json.decodeFromString(StoredStop.serializer(), dropoffJson).toDomain()
        }.getOrNull() ?: return null,
        fare = fareJson?.let { runCatching { json.decodeFromString(StoredMoney.serializer(), it).toDomain() }.getOrNull() },
        workerId = workerId,
        scheduledAtEpochMs = scheduledAtEpochMs,
        createdAtEpochMs = createdAtEpochMs,
        updatedAtEpochMs = updatedAtEpochMs,
        packageDetails = packageJson?.let {
            runCatching {
                json.decodeFromString(StoredPackageDetails.serializer(), it).toDomain()
            }.getOrNull()
        },
        cancelReason = cancelReason,
        cancelReasonCode = cancelReasonCode?.let { raw ->
            runCatching { CancelReasonCode.valueOf(raw) }.getOrNull()
        },
        cancelActor = runCatching { JobCancelActor.valueOf(cancelActor) }
            .getOrDefault(JobCancelActor.Unspecified),
        canceledAtEpochMs = canceledAtEpochMs,
        pickupEtaEpochMs = pickupEtaEpochMs,
        assignedDriver = assignedDriverJson?.let {
            runCatching {
                // An unreadable driver snapshot becomes null, so the job reads as having no
                // assigned driver.
                json.decodeFromString(StoredAssignedDriver.serializer(), it).toDomain()
            }.getOrNull()
        },
        kind = kind,
    )
}

/**
 * A null point stores both coordinates as null.
 */
private fun Stop.toStored(): StoredStop =
        StoredStop(
            latitude = point?.latitude,
            longitude = point?.longitude,
            address = address,
            comment = comment,
        )

/**
 * A point is rebuilt only when both coordinates are present. If only one is stored, the stop loses
 * its point but keeps its address and comment.
 */
private fun StoredStop.toDomain(): Stop =
        Stop(
            point = if (latitude != null && longitude != null) GeoPoint(latitude, longitude) else null,
            address = address,
            comment = comment,
        )

/**
 * The amount stays in minor units and the currency is copied unchanged, so no rounding happens
 * here.
 */
private fun Money.toStored(): StoredMoney =
        StoredMoney(
            amountMinor = amountMinor,
            currency = currency,
        )

private fun StoredMoney.toDomain(): Money =
        Money(
            amountMinor = amountMinor,
            currency = currency,
        )

private fun PackageDetails.toStored(): StoredPackageDetails =
    StoredPackageDetails(
        receiverName = receiverName,
        receiverPhone = receiverPhone,
        description = description,
        size = size.name,
        comment = comment,
    )

/**
 * The size is stored by name. A name that no longer matches a constant becomes Unspecified and the
 * rest of the package is kept.
 */
private fun StoredPackageDetails.toDomain(): PackageDetails =
    PackageDetails(
        receiverName = receiverName,
        receiverPhone = receiverPhone,
        description = description,
        size = runCatching { PackageSize.valueOf(size) }.getOrDefault(PackageSize.Unspecified),
        comment = comment,
    )

/**
 * The snapshot is copied field by field in both directions. A field added to only one of these two
 * mappers is lost on a save and load round trip.
 */
private fun AssignedDriverSnapshot.toStored(): StoredAssignedDriver =
    StoredAssignedDriver(
        workerId = workerId,
        displayName = displayName,
        photoUri = photoUri,
        vehicleMakeModel = vehicleMakeModel,
        vehiclePlate = vehiclePlate,
        phoneE164 = phoneE164,
        vehiclePhotoUri = vehiclePhotoUri,
        vehicleColor = vehicleColor,
        vehicleLivePhotoUri = vehicleLivePhotoUri,
    )

private fun StoredAssignedDriver.toDomain(): AssignedDriverSnapshot =
    AssignedDriverSnapshot(
        workerId = workerId,
        displayName = displayName,
        photoUri = photoUri,
        vehicleMakeModel = vehicleMakeModel,
        vehiclePlate = vehiclePlate,
        phoneE164 = phoneE164,
        vehiclePhotoUri = vehiclePhotoUri,
        vehicleColor = vehicleColor,
        vehicleLivePhotoUri = vehicleLivePhotoUri,
    )
