/*
 * Top-level builder functions, one per message type, each of which creates a fresh DSL object,
 * runs the caller's block with it as receiver, and returns what that DSL's build produces. Because
 * every call starts from a new DSL, nothing set in one block carries into another call, and any
 * validation or exception comes from the DSL's build rather than from these functions.
 */
package ru.meltara.client.identity.v1

/**
 * Properties the block leaves untouched keep the initial values of the DSL's own fields.
 */
public fun requestOtpRequest(builderDsl: RequestOtpRequestDSL.() -> Unit): RequestOtpRequest {
    val dsl = RequestOtpRequestDSL()
    // apply runs the block at once with dsl as this; its return value is dropped because dsl is
    // already held.
    dsl.apply(builderDsl)
    // build runs once, after the block has finished, so it sees the values the block left behind.
    return dsl.build()
}

public fun requestOtpResponse(builderDsl: RequestOtpResponseDSL.() -> Unit): RequestOtpResponse {
    val dsl = RequestOtpResponseDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun verifyOtpRequest(builderDsl: VerifyOtpRequestDSL.() -> Unit): VerifyOtpRequest {
    val dsl = VerifyOtpRequestDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun verifyOtpResponse(builderDsl: VerifyOtpResponseDSL.() -> Unit): VerifyOtpResponse {
    val dsl = VerifyOtpResponseDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun refreshRequest(builderDsl: RefreshRequestDSL.() -> Unit): RefreshRequest {
    val dsl = RefreshRequestDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun refreshResponse(builderDsl: RefreshResponseDSL.() -> Unit): RefreshResponse {
    val dsl = RefreshResponseDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun logoutRequest(builderDsl: LogoutRequestDSL.() -> Unit): LogoutRequest {
    val dsl = LogoutRequestDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun logoutResponse(builderDsl: LogoutResponseDSL.() -> Unit): LogoutResponse {
    val dsl = LogoutResponseDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun tokenPair(builderDsl: TokenPairDSL.() -> Unit): TokenPair {
    val dsl = TokenPairDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun accountProfile(builderDsl: AccountProfileDSL.() -> Unit): AccountProfile {
    val dsl = AccountProfileDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun getAccountProfileRequest(builderDsl: GetAccountProfileRequestDSL.() -> Unit):
    GetAccountProfileRequest {
    val dsl = GetAccountProfileRequestDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

/**
 * Leaving profile unassigned gives a message with no profile set, while assigning a profile that
 * is not initialized makes build throw UninitializedMessageException.
 */
public fun getAccountProfileResponse(builderDsl: GetAccountProfileResponseDSL.() -> Unit):
    GetAccountProfileResponse {
    val dsl = GetAccountProfileResponseDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun saveAccountProfileRequest(builderDsl: SaveAccountProfileRequestDSL.() -> Unit):
    SaveAccountProfileRequest {
    val dsl = SaveAccountProfileRequestDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun saveAccountProfileResponse(builderDsl: SaveAccountProfileResponseDSL.() -> Unit):
    SaveAccountProfileResponse {
    val dsl = SaveAccountProfileResponseDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun deleteAccountRequest(builderDsl: DeleteAccountRequestDSL.() -> Unit):
    DeleteAccountRequest {
    val dsl = DeleteAccountRequestDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun deleteAccountResponse(builderDsl: DeleteAccountResponseDSL.() -> Unit):
    DeleteAccountResponse {
    val dsl = DeleteAccountResponseDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun uploadAccountMediaChunk(builderDsl: UploadAccountMediaChunkDSL.() -> Unit):
    UploadAccountMediaChunk {
    val dsl = UploadAccountMediaChunkDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun uploadAccountMediaResponse(builderDsl: UploadAccountMediaResponseDSL.() -> Unit):
    UploadAccountMediaResponse {
    val dsl = UploadAccountMediaResponseDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun getAccountMediaRequest(builderDsl: GetAccountMediaRequestDSL.() -> Unit):
    GetAccountMediaRequest {
    val dsl = GetAccountMediaRequestDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}

public fun accountMediaChunk(builderDsl: AccountMediaChunkDSL.() -> Unit): AccountMediaChunk {
    val dsl = AccountMediaChunkDSL()
    dsl.apply(builderDsl)
    return dsl.build()
}
