/*
 * Implements phone login by one-time code over gRPC: requestOtp sends the phone and this
 * instance's device id and returns a cooldown, and verifyOtp sends the phone, code and device id
 * and returns tokens plus a new-user flag. Both calls go through runtime.caller.call with
 * RpcKind.Mutation and false, which passes in the request metadata and returns the Result. Each
 * call builds its own stub from the shared channel with the configured default deadline. The
 * factory functions build this class and the identity AuthApi.
 */
package ru.meltara.api.auth

import ru.meltara.auth.AuthApi
import ru.meltara.auth.AuthTokens
import ru.meltara.client.identity.v1.IdentityServiceStub
import ru.meltara.client.identity.v1.RequestOtpRequestDSL
import ru.meltara.client.identity.v1.VerifyOtpRequestDSL
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

class GrpcPhoneAuthApi(
    private val runtime: GrpcRuntime,
    private val deviceId: String,
) : PhoneAuthApi {
    override suspend fun requestOtp(phone: String): Result<RequestOtpDto> {
        // The stub is built inside the block, so withDeadlineAfter starts the deadline clock at
        // each attempt rather than once per instance.
        return runtime.caller.call(RpcKind.Mutation, false) { metadata ->
            val stub = IdentityServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)

            val response = stub.requestOtp(
                request = RequestOtpRequestDSL().apply {
                    this.phone = phone
                    // The qualified this is needed because the DSL receiver has its own deviceId,
                    // which would otherwise shadow the class field.
                    this.deviceId = this@GrpcPhoneAuthApi.deviceId
                }.build(),
                metadata = metadata,
            )
            RequestOtpDto(
                cooldownSeconds = response.cooldownSeconds,
            )
        }
    }

    override suspend fun verifyOtp(phone: String, code: String): Result<OtpVerifyDto> {
        return runtime.caller.call(RpcKind.Mutation, false) { metadata ->
            val stub = IdentityServiceStub(runtime.channel)
                .withDeadlineAfter(runtime.config.defaultDeadline)

            val response = stub.verifyOtp(
                request = VerifyOtpRequestDSL().apply {
                    this.phone = phone
                    this.code = code
                    this.deviceId = this@GrpcPhoneAuthApi.deviceId
                }.build(),
                metadata = metadata,
            )
            // The phone is taken from the argument, not the response, so callers get back exactly
            // what they submitted.
            OtpVerifyDto(
                tokens = AuthTokens(
                    accessToken = response.tokens.accessToken,
                    refreshToken = response.tokens.refreshToken,
                    refreshExpiresInSeconds = response.tokens.refreshExpiresInSeconds,
                ),
                isNewUser = response.isNewUser,
                phone = phone,
            )
        }
    }
}

fun createPhoneAuthApi(
    runtime: GrpcRuntime,
    deviceId: String,
): PhoneAuthApi = GrpcPhoneAuthApi(runtime, deviceId)

/**
 * Unlike createPhoneAuthApi, this takes a runtime provider function instead of a runtime instance.
 */
fun createIdentityAuthApi(
    runtimeProvider: () -> GrpcRuntime,
    deviceId: String,
): AuthApi = GrpcIdentityAuthApi(runtimeProvider, deviceId)
