/*
 * Provides one top-level builder function for each message type of the address and settlement API,
 * so callers can write a message as a lambda with a receiver over that type's DSL class. Every
 * function follows the same path: it creates a fresh DSL instance, runs the caller's block against
 * it, and returns the result of that instance's build call. Each call makes its own DSL object, so
 * no state is shared between calls. Any exception thrown by the block or by build reaches the
 * caller unchanged.
 */
package ru.meltara.client.address.v1

/**
 * The block runs before build, so every property it sets is visible to build. A block that sets
 * nothing still produces whatever build makes from a fresh DSL.
 */
public fun settlement(builderDsl: SettlementDSL.() -> Unit): Settlement {
    val dsl = SettlementDSL()
    // invoke passes dsl as the receiver, so unqualified assignments inside the block go to that
    // instance's properties.
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun listSettlementsRequest(builderDsl: ListSettlementsRequestDSL.() -> Unit):
    ListSettlementsRequest {
    val dsl = ListSettlementsRequestDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun listSettlementsResponse(builderDsl: ListSettlementsResponseDSL.() -> Unit):
    ListSettlementsResponse {
    val dsl = ListSettlementsResponseDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

/**
 * For example, address { title = "Home" } sets only title. AddressDSL.build then fills the other
 * seventeen fields with defaults before it checks initialization.
 */
public fun address(builderDsl: AddressDSL.() -> Unit): Address {
    val dsl = AddressDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

/**
 * Unlike address, the AddressInputDSL used here has no addressId, createdAtEpochMs or
 * updatedAtEpochMs properties, so those fields cannot be set through this builder.
 */
public fun addressInput(builderDsl: AddressInputDSL.() -> Unit): AddressInput {
    val dsl = AddressInputDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun createAddressRequest(builderDsl: CreateAddressRequestDSL.() -> Unit):
    CreateAddressRequest {
    val dsl = CreateAddressRequestDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun createAddressResponse(builderDsl: CreateAddressResponseDSL.() -> Unit):
    CreateAddressResponse {
    val dsl = CreateAddressResponseDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

/**
 * The block is called exactly once for each invocation, and the returned message is whatever
 * GetAddressRequestDSL.build produces.
 */
public fun getAddressRequest(builderDsl: GetAddressRequestDSL.() -> Unit): GetAddressRequest {
    val dsl = GetAddressRequestDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun getAddressResponse(builderDsl: GetAddressResponseDSL.() -> Unit): GetAddressResponse {
    val dsl = GetAddressResponseDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun listAddressesRequest(builderDsl: ListAddressesRequestDSL.() -> Unit):
    ListAddressesRequest {
    val dsl = ListAddressesRequestDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun listAddressesResponse(builderDsl: ListAddressesResponseDSL.() -> Unit):
    ListAddressesResponse {
    val dsl = ListAddressesResponseDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun updateAddressRequest(builderDsl: UpdateAddressRequestDSL.() -> Unit):
    UpdateAddressRequest {
    val dsl = UpdateAddressRequestDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun updateAddressResponse(builderDsl: UpdateAddressResponseDSL.() -> Unit):
    UpdateAddressResponse {
    val dsl = UpdateAddressResponseDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun deleteAddressRequest(builderDsl: DeleteAddressRequestDSL.() -> Unit):
    DeleteAddressRequest {
    val dsl = DeleteAddressRequestDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun deleteAddressResponse(builderDsl: DeleteAddressResponseDSL.() -> Unit):
    DeleteAddressResponse {
    val dsl = DeleteAddressResponseDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun setDefaultAddressRequest(builderDsl: SetDefaultAddressRequestDSL.() -> Unit):
    SetDefaultAddressRequest {
    val dsl = SetDefaultAddressRequestDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun setDefaultAddressResponse(builderDsl: SetDefaultAddressResponseDSL.() -> Unit):
    SetDefaultAddressResponse {
    val dsl = SetDefaultAddressResponseDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun syncAddressesRequest(builderDsl: SyncAddressesRequestDSL.() -> Unit):
    SyncAddressesRequest {
    val dsl = SyncAddressesRequestDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

/**
 * Builds one AddressSyncOp on its own, with the same create, apply and build sequence as the
 * request and response builders.
 */
public fun addressSyncOp(builderDsl: AddressSyncOpDSL.() -> Unit): AddressSyncOp {
    val dsl = AddressSyncOpDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

public fun syncAddressesResponse(builderDsl: SyncAddressesResponseDSL.() -> Unit):
    SyncAddressesResponse {
    val dsl = SyncAddressesResponseDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}

/**
 * If build throws, no result is returned and the DSL instance is discarded.
 */
public fun addressSyncResult(builderDsl: AddressSyncResultDSL.() -> Unit): AddressSyncResult {
    val dsl = AddressSyncResultDSL()
    builderDsl.invoke(dsl)
    return dsl.build()
}
