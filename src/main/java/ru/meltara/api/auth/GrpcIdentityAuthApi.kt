/*
 * Performs token refresh and logout against the identity service over gRPC. Each method fetches a
 * runtime from the provider, lets the runtime's caller run the RPC with the metadata it supplies,
 * and returns the caller's Result.
 */
package ru.meltara.api.auth

import ru.meltara.auth.AuthApi
import ru.meltara.auth.AuthTokens
import ru.meltara.client.identity.v1.IdentityServiceStub
import ru.meltara.client.identity.v1.LogoutRequestDSL
import ru.meltara.client.identity.v1.RefreshRequestDSL
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

/**
 * Live [AuthApi] через Identity-service: Refresh / Logout.
 * Runtime запрашивается при каждом вызове.
 */
class GrpcIdentityAuthApi(
    private val runtimeProvider: () -> GrpcRuntime,
    private val deviceId: String,
) : AuthApi {

    /**
     * Sends the given refresh token plus this instance's device id, then maps the response's
     * tokens into AuthTokens.
     */
    override suspend fun refresh(refreshToken: String): Result<AuthTokens> {
        val runtime = runtimeProvider()
        return runtime.caller.call(RpcKind.Mutation, false) { metadata ->
            val stub = IdentityServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
            val request = RefreshRequestDSL().apply {
                this.refreshToken = refreshToken
                // The qualified this is needed because the DSL's own deviceId property would
                // otherwise shadow the field.
                this.deviceId = this@GrpcIdentityAuthApi.deviceId
            }.build()
            val response = stub.refresh(request, metadata)
            AuthTokens(
                response.tokens.accessToken,
                response.tokens.refreshToken,
                response.tokens.refreshExpiresInSeconds,
            )
        }
    }

    /**
     * Sends only the refresh token. The response is discarded, so success becomes Unit.
     */
    override suspend fun logout(refreshToken: String): Result<Unit> {
        val runtime = runtimeProvider()
        return runtime.caller.call(RpcKind.Mutation, false) { metadata ->
            val stub = IdentityServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
            val request = LogoutRequestDSL().apply {
                this.refreshToken = refreshToken
            }.build()
            stub.logout(request, metadata)
            Unit
        }
    }
}
