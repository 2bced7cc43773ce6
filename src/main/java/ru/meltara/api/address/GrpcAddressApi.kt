/*
 * Implements AddressApi over the generated gRPC address service stub, with every method following
 * one pattern. Each method hands a block to runtime.caller.call, tagged IdempotentRead for get and
 * list calls and Mutation for create, update, delete, set-default and sync. The block receives
 * call metadata and builds a fresh stub on runtime.channel with the configured default deadline.
 * It then sends a DSL-built request with that metadata and converts the response through the
 * mappers. The Result produced by the caller is returned unchanged.
 */
package ru.meltara.api.address

import ru.meltara.client.address.v1.AddressServiceStub
import ru.meltara.client.address.v1.CreateAddressRequestDSL
import ru.meltara.client.address.v1.DeleteAddressRequestDSL
import ru.meltara.client.address.v1.GetAddressRequestDSL
import ru.meltara.client.address.v1.ListAddressesRequestDSL
import ru.meltara.client.address.v1.ListSettlementsRequestDSL
import ru.meltara.client.address.v1.SetDefaultAddressRequestDSL
import ru.meltara.client.address.v1.SyncAddressesRequestDSL
import ru.meltara.client.address.v1.UpdateAddressRequestDSL
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

internal class GrpcAddressApi(
    private val runtime: GrpcRuntime,
) : AddressApi {
    /**
     * withDeadlineAfter returns a new stub, so the deadline covers only this request and is
     * counted from the moment the stub is made.
     */
    override suspend fun createAddress(address: AddressInputDto, idempotencyKey: String): Result<AddressDto> =
        runtime.caller.call(RpcKind.Mutation) { meta ->
            AddressServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .createAddress(
                    CreateAddressRequestDSL().apply {
                        this.address = address.toProto()
                        // The idempotency key travels in the request body, separate from the
                        // metadata the caller supplies.
                        this.idempotencyKey = idempotencyKey
                    }.build(),
                    meta,
                )
                .address.toDto()
        }

    /**
     * The addressId is sent as given; nothing here checks it for being empty before the call.
     */
    override suspend fun getAddress(addressId: String): Result<AddressDto> =
        runtime.caller.call(RpcKind.IdempotentRead) { meta ->
            AddressServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .getAddress(GetAddressRequestDSL().apply { this.addressId = addressId }.build(), meta)
                .address.toDto()
        }

    override suspend fun listAddresses(): Result<List<AddressDto>> =
        runtime.caller.call(RpcKind.IdempotentRead) { meta ->
            AddressServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .listAddresses(ListAddressesRequestDSL().build(), meta)
                .addressesList.map { it.toDto() }
        }

    override suspend fun updateAddress(addressId: String, address: AddressInputDto): Result<AddressDto> =
        runtime.caller.call(RpcKind.Mutation) { meta ->
            AddressServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .updateAddress(
                    UpdateAddressRequestDSL().apply {
                        this.addressId = addressId
                        this.address = address.toProto()
                    }.build(),
                    meta,
                )
                .address.toDto()
        }

    /**
     * The service response is discarded; the block's value becomes Unit, so only success or
     * failure reaches the caller.
     */
    override suspend fun deleteAddress(addressId: String): Result<Unit> =
        runtime.caller.call(RpcKind.Mutation) { meta ->
            AddressServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .deleteAddress(DeleteAddressRequestDSL().apply { this.addressId = addressId }.build(), meta)
        }

    override suspend fun setDefaultAddress(addressId: String): Result<AddressDto> =
        runtime.caller.call(RpcKind.Mutation) { meta ->
            AddressServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .setDefaultAddress(SetDefaultAddressRequestDSL().apply { this.addressId = addressId }.build(), meta)
                .address.toDto()
        }

    /**
     * Operations are converted in list order and sent together in one request under a single
     * deadline.
     */
    override suspend fun syncAddresses(ops: List<AddressSyncOpDto>): Result<SyncAddressesResultDto> =
        runtime.caller.call(RpcKind.Mutation) { meta ->
            val response =
                AddressServiceStub(runtime.channel)
                    .withDeadlineAfter(runtime.config.defaultDeadline)
                    .syncAddresses(
                        SyncAddressesRequestDSL().apply {
                            this.opsList.addAll(ops.map { it.toProto() })
                        }.build(),
                        meta,
                    )
            // Addresses and results are mapped as two independent lists; nothing here pairs a
            // result with an address or operation, so callers match them by clientId or serverId.
            SyncAddressesResultDto(
                addresses = response.addressesList.map { it.toDto() },
                results = response.resultsList.map { it.toDto() },
            )
        }

    /**
     * Settlements keep the server's order; sortOrder is copied into each DTO but not applied here.
     */
    override suspend fun listSettlements(): Result<List<SettlementDto>> =
        runtime.caller.call(RpcKind.IdempotentRead) { meta ->
            AddressServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)
                .listSettlements(ListSettlementsRequestDSL().build(), meta)
                .settlementsList.map { it.toDto() }
        }
}
