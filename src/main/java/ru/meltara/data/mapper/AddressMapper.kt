package ru.meltara.data.mapper

import ru.meltara.api.address.AddressDto
import ru.meltara.api.address.AddressInputDto
import ru.meltara.domain.model.AddressDraft
import ru.meltara.domain.model.AddressSyncState
import ru.meltara.domain.model.SavedAddress

/**
 * For example, with an override of "", a DTO clientId of "" and an addressId of "a1", the result
 * has clientId "a1" and serverId "a1". If all three are blank, clientId is the blank addressId and
 * serverId is null.
 */
internal fun AddressDto.toDomain(
    syncState: AddressSyncState = AddressSyncState.Synced,
    clientIdOverride: String? = null,
): SavedAddress =
    SavedAddress(
        // Prefer a non-blank override, then the DTO's client id, then fall back to the server id.
        clientId = clientIdOverride?.takeIf(String::isNotBlank) ?: clientId.takeIf(String::isNotBlank) ?: addressId,
        serverId = addressId.takeIf(String::isNotBlank),
        title = title,
        settlementId = settlementId.takeIf(String::isNotBlank),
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
        syncState = syncState,
        placeId = placeId.takeIf(String::isNotBlank),
    )

/**
 * Only the editable fields and clientId are sent. serverId, the timestamps and syncState are
 * dropped.
 */
internal fun SavedAddress.toInputDto(): AddressInputDto =
    AddressInputDto(
        title = title,
        settlementId = settlementId.orEmpty(),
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
        clientId = clientId,
        placeId = placeId.orEmpty(),
    )

/**
 * Draft fields are copied one for one, with no blank checks, so any empty string in the draft
 * stays as it is.
 */
internal fun AddressDraft.toSavedAddress(
    clientId: String,
    serverId: String?,
    createdAtEpochMs: Long,
    updatedAtEpochMs: Long,
    syncState: AddressSyncState,
): SavedAddress =
    SavedAddress(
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
        syncState = syncState,
        placeId = placeId,
    )
