/*
 * Builds and validates the gRPC client settings, so a constructed config has already passed the
 * host, port, retry and keep-alive checks. resolve chooses a plaintext local setup for debuggable
 * builds and a TLS production setup otherwise, taking the local address from system properties
 * with fixed fallbacks. Release resolution throws rather than running without a host or TLS.
 */
package ru.meltara.grpc

import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * Конфигурация gRPC-клиента с явной стратегией deadline, retry и keep-alive.
 */
data class GrpcClientConfig(
    val host: String,
    val port: Int,
    val transportSecurity: GrpcTransportSecurity,
    val defaultDeadline: Duration = 10.seconds,
    val streamDeadline: Duration = 2.minutes,
    val locationStreamDeadline: Duration = 24.hours,
    val retry: RetryConfig = RetryConfig(),
    val keepAlive: Boolean = true,
    val keepAliveTime: Duration = 60.seconds,
    val keepAliveTimeout: Duration = 10.seconds,
    val keepAliveWithoutCalls: Boolean = false,
    val authRequired: Boolean = false,
    val appId: String = "",
) {
    /**
     * Runs for copy() too, since copy calls the constructor; for example a blank host or port 0
     * throws IllegalArgumentException.
     */
    init {
        require(host.isNotBlank()) { "host must not be blank" }
        require(port in 1..65535) { "port out of range: $port" }
        require(retry.maxAttempts >= 1) { "maxAttempts must be >= 1" }
        require(keepAliveTime.isPositive()) { "keepAliveTime must be positive" }
        require(keepAliveTimeout.isPositive()) { "keepAliveTimeout must be positive" }
    }

    companion object {
        fun local(): GrpcClientConfig = GrpcClientConfig(
            host = localGrpcHost(),
            port = localGrpcPort(),
            transportSecurity = GrpcTransportSecurity.Plaintext,
            keepAlive = false,
        )

        /**
         * Production turns on auth and leaves keep-alive enabled, unlike the local and debug
         * variants.
         */
        fun production(host: String, port: Int = ReleaseGrpc.PORT): GrpcClientConfig = GrpcClientConfig(
            host = host,
            port = port,
            transportSecurity = GrpcTransportSecurity.Tls,
            authRequired = true,
        )

        /** Debug-сборка → plaintext local, иначе production. */
        fun resolve(): GrpcClientConfig = resolveGrpcClientConfig(
            debugBuild = isDebugClientBuild(),
            localHost = localGrpcHost(),
            localPort = localGrpcPort(),
            releaseHost = ReleaseGrpc.HOST,
            releasePort = ReleaseGrpc.PORT,
            releaseTls = ReleaseGrpc.USE_TLS,
        )
    }
}

/** Release fail-fast на пустой host и отсутствие TLS. */
fun resolveGrpcClientConfig(
    debugBuild: Boolean,
    localHost: String,
    localPort: Int,
    releaseHost: String,
    releasePort: Int,
    releaseTls: Boolean,
): GrpcClientConfig = when {
    // Debug is matched first, so a debuggable build never reaches the release checks below, even
    // with a blank releaseHost.
    debugBuild -> GrpcClientConfig(
        host = localHost,
        port = localPort,
        transportSecurity = GrpcTransportSecurity.Plaintext,
        keepAlive = false,
    )
    releaseHost.isBlank() -> throw IllegalArgumentException(
        "Release gRPC requires grpc.host=<production-host> (LAN auto-detect forbidden)",
    )
    // TLS is checked only after the host, so a blank host with releaseTls=false reports the host
    // error.
    !releaseTls -> throw IllegalArgumentException(
        "Release gRPC requires grpc.tls=true (plaintext forbidden)",
    )
    else -> GrpcClientConfig.production(releaseHost, releasePort)
}

/**
 * The system properties grpc.host and grpc.port point the client at another server (the start and
 * the tests set them to this machine); the fixed address is only the fallback.
 */
internal fun localGrpcHost(): String = System.getProperty("grpc.host") ?: LocalDevGrpc.HOST

/**
 * A set but non-numeric grpc.port makes toInt throw NumberFormatException instead of using the
 * fallback.
 */
internal fun localGrpcPort(): Int = System.getProperty("grpc.port")?.toInt() ?: LocalDevGrpc.PORT

/**
 * Shares the grpc.host override but always uses the fixed HTTP port, because no property is read
 * for it.
 */
internal fun localHttpBaseUrl(): String = "http://${localGrpcHost()}:${LocalDevGrpc.HTTP_PORT}"
