// AddressService of the backend replacement server: a customer's saved addresses (at most one
// default), the offline outbox's sync with last-writer-wins conflicts, and the settlements of the
// area the app serves.
package backend

import io.grpc.ServerServiceDefinition
import io.grpc.Status
import ru.meltara.client.address.v1.Address
import ru.meltara.client.address.v1.AddressInput
import ru.meltara.client.address.v1.AddressServiceStub
import ru.meltara.client.address.v1.AddressSyncAction
import ru.meltara.client.address.v1.AddressSyncResult
import ru.meltara.client.address.v1.CreateAddressResponse
import ru.meltara.client.address.v1.DeleteAddressResponse
import ru.meltara.client.address.v1.GetAddressResponse
import ru.meltara.client.address.v1.ListAddressesResponse
import ru.meltara.client.address.v1.ListSettlementsResponse
import ru.meltara.client.address.v1.SetDefaultAddressResponse
import ru.meltara.client.address.v1.Settlement
import ru.meltara.client.address.v1.SyncAddressesResponse
import ru.meltara.client.address.v1.UpdateAddressResponse

/** Settlements of the Nogai district, with the base fare of a ride there. */
internal val SETTLEMENTS = listOf(
    Settlement(settlementId = "terekli-mekteb", name = "Терекли-Мектеб", basePriceMinor = 100_00, sortOrder = 1),
    Settlement(settlementId = "chervlyonnye-buruny", name = "Червлённые Буруны", basePriceMinor = 150_00, sortOrder = 2),
    Settlement(settlementId = "karagas", name = "Карагас", basePriceMinor = 150_00, sortOrder = 3),
    Settlement(settlementId = "kalininaul", name = "Калининаул", basePriceMinor = 150_00, sortOrder = 4),
    Settlement(settlementId = "kumli", name = "Кумли", basePriceMinor = 200_00, sortOrder = 5),
    Settlement(settlementId = "nariman", name = "Нариман", basePriceMinor = 200_00, sortOrder = 6),
)

internal fun addressService(server: BackendServer): ServerServiceDefinition {
    val store = server.store
    val address = AddressServiceStub

    fun list(accountId: String): MutableList<Address> = store.addresses.getOrPut(accountId) { mutableListOf() }

    fun find(accountId: String, addressId: String): Address =
        list(accountId).firstOrNull { it.addressId == addressId } ?: fail(Status.NOT_FOUND, "Address not found")

    /** Puts [saved] in place of the address with its id (or adds it), keeping one default at most. */
    fun put(accountId: String, saved: Address): Address {
        val all = list(accountId)
        val index = all.indexOfFirst { it.addressId == saved.addressId }
        if (index >= 0) all[index] = saved else all += saved
        if (saved.isDefault) {
            all.replaceAll { if (it.addressId != saved.addressId && it.isDefault) it.copy(isDefault = false) else it }
        }
        return saved
    }

    return service(address.methodDescriptorListAddresses) {
        unary(address.methodDescriptorListAddresses) { _ ->
            store.read { ListAddressesResponse(addressesList = list(store.caller().id).toList()) }
        }
        unary(address.methodDescriptorGetAddress) { request ->
            store.read { GetAddressResponse(address = find(store.caller().id, request.addressId)) }
        }
        unary(address.methodDescriptorCreateAddress) { request ->
            store.change {
                val account = store.caller()
                val key = "${account.id}/${request.idempotencyKey}"
                store.addressKeys[key]?.let { id ->
                    list(account.id).firstOrNull { it.addressId == id }?.let { return@change CreateAddressResponse(address = it) }
                }
                val input = checkInput(request.isAddressSet, request.address)
                val now = store.now()
                val saved = put(account.id, input.toAddress(store.newId("address"), now, now))
                if (request.idempotencyKey.isNotBlank()) store.addressKeys[key] = saved.addressId
                CreateAddressResponse(address = saved)
            }
        }
        unary(address.methodDescriptorUpdateAddress) { request ->
            store.change {
                val account = store.caller()
                val existing = find(account.id, request.addressId)
                val input = checkInput(request.isAddressSet, request.address)
                UpdateAddressResponse(address = put(account.id, input.toAddress(existing.addressId, existing.createdAtEpochMs, store.now())))
            }
        }
        unary(address.methodDescriptorDeleteAddress) { request ->
            store.change {
                val account = store.caller()
                list(account.id).remove(find(account.id, request.addressId))
                DeleteAddressResponse()
            }
        }
        unary(address.methodDescriptorSetDefaultAddress) { request ->
            store.change {
                val account = store.caller()
                val existing = find(account.id, request.addressId)
                SetDefaultAddressResponse(address = put(account.id, existing.copy(isDefault = true, updatedAtEpochMs = store.now())))
            }
        }
        unary(address.methodDescriptorSyncAddresses) { request ->
            store.change {
                val account = store.caller()
                val all = list(account.id)
                val results = request.opsList.map { op ->
                    val target = if (op.serverId.isNotBlank()) {
                        all.firstOrNull { it.addressId == op.serverId }
                    } else {
                        all.firstOrNull { it.clientId == op.clientId }
                    }
                    fun result(applied: Boolean, error: String = "") = AddressSyncResult(
                        clientId = op.clientId,
                        serverId = target?.addressId.orEmpty(),
                        applied = applied,
                        error = error,
                    )
                    when {
                        // Last writer wins: an op older than the server's copy is refused, not applied.
                        target != null && target.updatedAtEpochMs > op.updatedAtEpochMs ->
                            result(false, "CONFLICT: server copy is newer")
                        op.action == AddressSyncAction.AddressSyncActionDelete -> {
                            if (target != null) all.remove(target)
                            result(true)
                        }
                        op.action != AddressSyncAction.AddressSyncActionUpsert -> result(false, "Unknown action")
                        !op.isAddressSet -> result(false, "Address is required")
                        target == null && op.serverId.isNotBlank() -> result(false, "NOT_FOUND: deleted on the server")
                        else -> {
                            val updatedAt = op.updatedAtEpochMs.takeIf { it > 0 } ?: store.now()
                            val saved = put(
                                account.id,
                                op.address.toAddress(
                                    id = target?.addressId ?: store.newId("address"),
                                    createdAt = target?.createdAtEpochMs ?: updatedAt,
                                    updatedAt = updatedAt,
                                    clientId = op.address.clientId.ifBlank { op.clientId },
                                ),
                            )
                            AddressSyncResult(clientId = op.clientId, serverId = saved.addressId, applied = true, error = "")
                        }
                    }
                }
                SyncAddressesResponse(addressesList = all.toList(), resultsList = results)
            }
        }
        unary(address.methodDescriptorListSettlements) { _ ->
            store.read { store.caller() }
            ListSettlementsResponse(settlementsList = SETTLEMENTS)
        }
    }
}

private fun checkInput(isSet: Boolean, input: AddressInput): AddressInput {
    if (!isSet) fail(Status.INVALID_ARGUMENT, "address is required")
    if (input.street.isBlank() && input.settlement.isBlank() && input.title.isBlank() && !input.hasCoordinates) {
        fail(Status.INVALID_ARGUMENT, "address is empty")
    }
    return input
}

private fun AddressInput.toAddress(
    id: String,
    createdAt: Long,
    updatedAt: Long,
    clientId: String = this.clientId,
): Address = Address(
    addressId = id,
    title = title,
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
    createdAtEpochMs = createdAt,
    updatedAtEpochMs = updatedAt,
    clientId = clientId,
    settlementId = settlementId,
    placeId = placeId,
)
