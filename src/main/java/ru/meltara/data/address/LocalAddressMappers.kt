/*
 * Converts saved addresses between the domain SavedAddress, the serializable StoredAddress and the
 * AddressEntity table row, and turns outbox operations into PendingOp rows and back. Every
 * conversion copies the fields one by one. Sync state is kept as the enum's name, and reading it
 * back goes through AddressSyncState.valueOf, with Synced as the fallback.
 */
package ru.meltara.data.address

import kotlinx.serialization.json.Json
import ru.meltara.database.entity.AddressEntity
import ru.meltara.database.outbox.PendingOp
import ru.meltara.domain.model.AddressSyncState
import ru.meltara.domain.model.SavedAddress

/**
 * With ignoreUnknownKeys, a stored payload that has fields StoredAddress lacks still decodes
 * instead of failing.
 */
internal val json = Json { ignoreUnknownKeys = true }

/** Поменять наружу-видимый [SavedAddress] → [StoredAddress]. */
fun SavedAddress.toStored(): StoredAddress = StoredAddress(
    clientId = clientId,
    serverId = serverId,
    title = title,
    settlementId = settlementId,
    settlement = settlement,
    street = street,
    house = house,
    apartment = apartment,
    entrance = entrance,
    floor = floor,
    comment = comment,
    latitude = latitude,
    longitude = longitude,
    hasCoordinates = hasCoordinates,
    isDefault = isDefault,
    createdAtEpochMs = createdAtEpochMs,
    updatedAtEpochMs = updatedAtEpochMs,
    syncState = syncState.name,
    placeId = placeId,
)

/**
 * A syncState name that matches no enum constant, such as "Archived", becomes Synced instead of
 * throwing.
 */
fun StoredAddress.toDomain(): SavedAddress = SavedAddress(
    clientId = clientId,
    serverId = serverId,
    title = title,
    settlementId = settlementId,
    settlement = settlement,
    street = street,
    house = house,
    apartment = apartment,
    entrance = entrance,
    floor = floor,
    comment = comment,
    latitude = latitude,
    longitude = longitude,
    hasCoordinates = hasCoordinates,
    isDefault = isDefault,
    createdAtEpochMs = createdAtEpochMs,
    updatedAtEpochMs = updatedAtEpochMs,
    syncState = runCatching { AddressSyncState.valueOf(syncState) }
        .getOrDefault(AddressSyncState.Synced),
    placeId = placeId,
)

/**
 * The sync state goes in by name, so PendingUpdate is stored as the text "PendingUpdate".
 */
internal fun SavedAddress.toEntity() = AddressEntity(
    clientId = clientId,
    serverId = serverId,
    title = title,
    settlementId = settlementId,
    settlement = settlement,
    street = street,
    house = house,
    apartment = apartment,
    entrance = entrance,
    floor = floor,
    comment = comment,
    latitude = latitude,
    longitude = longitude,
    hasCoordinates = hasCoordinates,
    isDefault = isDefault,
    createdAtEpochMs = createdAtEpochMs,
    updatedAtEpochMs = updatedAtEpochMs,
    syncState = syncState.name,
    placeId = placeId,
)

internal fun AddressEntity.toDomain(): SavedAddress = SavedAddress(
    clientId = clientId,
    serverId = serverId,
    title = title,
    settlementId = settlementId,
    settlement = settlement,
    street = street,
    house = house,
    apartment = apartment,
    entrance = entrance,
    floor = floor,
    comment = comment,
    latitude = latitude,
    longitude = longitude,
    hasCoordinates = hasCoordinates,
    isDefault = isDefault,
    createdAtEpochMs = createdAtEpochMs,
    updatedAtEpochMs = updatedAtEpochMs,
    syncState = runCatching { AddressSyncState.valueOf(syncState) }
        .getOrDefault(AddressSyncState.Synced),
    placeId = placeId,
)

/**
 * Goes through the domain model, so an unrecognised syncState string reaches the entity as
 * "Synced".
 */
internal fun StoredAddress.toEntity() = toDomain().toEntity()

/**
 * Преобразует незавершённую операцию (для outbox) → [PendingOp]: адрес, если он
 * есть, сериализуется в payloadJson, иначе payloadJson=null.
 */
internal fun StoredAddressOp.toPendingOp(): PendingOp = PendingOp(
    entityId = clientId,
    action = action,
    serverId = serverId,
    payloadJson = address?.let { json.encodeToString(StoredAddress.serializer(), it) },
    updatedAtEpochMs = updatedAtEpochMs,
)

/**
 * A payload that fails to decode gives a null address instead of an exception. The op still loads
 * with its id, action, serverId and timestamp.
 */
internal fun PendingOp.toStoredAddressOp(): StoredAddressOp = StoredAddressOp(
    clientId = entityId,
    serverId = serverId,
    action = action,
    address = payloadJson?.let { runCatching { json.decodeFromString(StoredAddress.serializer(), it) }.getOrNull() },
    updatedAtEpochMs = updatedAtEpochMs,
)
