/*
 * Converts between the generated address protobuf messages and the app's DTOs. The toDto
 * extensions copy server messages (addresses, settlements, sync results) field by field into plain
 * data classes. The toProto extensions go the other way: they fill a DSL builder from the input
 * and sync-operation DTOs and build the message. AddressSyncOpDto.toProto calls the action and
 * address converters, so a field added to a DTO or message must be mirrored here.
 */
package ru.meltara.api.address

import ru.meltara.client.address.v1.Address
import ru.meltara.client.address.v1.AddressInput
import ru.meltara.client.address.v1.AddressInputDSL
import ru.meltara.client.address.v1.AddressSyncAction
import ru.meltara.client.address.v1.AddressSyncOp
import ru.meltara.client.address.v1.AddressSyncOpDSL
import ru.meltara.client.address.v1.AddressSyncResult
import ru.meltara.client.address.v1.Settlement

fun Address.toDto(): AddressDto =
    AddressDto(
        addressId = addressId,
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
        clientId = clientId,
        placeId = placeId
    )

fun Settlement.toDto(): SettlementDto =
    SettlementDto(
        settlementId = settlementId,
        name = name,
        basePriceMinor = basePriceMinor,
        sortOrder = sortOrder
    )

fun AddressSyncResult.toDto(): AddressSyncResultDto =
    AddressSyncResultDto(
        clientId = clientId,
        serverId = serverId,
        applied = applied,
        error = error
    )

fun AddressInputDto.toProto(): AddressInput =
    AddressInputDSL().apply {
        title = this@toProto.title
        settlementId = this@toProto.settlementId
        settlement = this@toProto.settlement
        street = this@toProto.street
        house = this@toProto.house
        apartment = this@toProto.apartment
        entrance = this@toProto.entrance
        floor = this@toProto.floor
        comment = this@toProto.comment
        latitude = this@toProto.latitude
        longitude = this@toProto.longitude
        hasCoordinates = this@toProto.hasCoordinates
        isDefault = this@toProto.isDefault
        clientId = this@toProto.clientId
        // placeId is assigned only when it has a non-whitespace character. For an empty or blank
        // value, the builder field is left unassigned and keeps its default.
        if (this@toProto.placeId.isNotBlank()) placeId = this@toProto.placeId
    }.build()

/**
 * The when is an expression covering every constant, so a new AddressSyncActionDto value fails to
 * compile until it gets a branch here.
 */
fun AddressSyncActionDto.toProto(): AddressSyncAction =
    when (this) {
        AddressSyncActionDto.Upsert -> AddressSyncAction.AddressSyncActionUpsert
        AddressSyncActionDto.Delete -> AddressSyncAction.AddressSyncActionDelete
        AddressSyncActionDto.Unspecified -> AddressSyncAction.AddressSyncActionUnspecified
    }

fun AddressSyncOpDto.toProto(): AddressSyncOp =
    AddressSyncOpDSL().apply {
        clientId = this@toProto.clientId
        serverId = this@toProto.serverId
        action = this@toProto.action.toProto()
        // A null address leaves the message's address field unset instead of assigning an empty
        // input.
        this@toProto.address?.let { address = it.toProto() }
        updatedAtEpochMs = this@toProto.updatedAtEpochMs
    }.build()
