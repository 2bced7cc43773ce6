/*
 * Production gRPC endpoint constants: host, TLS port 443, TLS enabled.
 */
package ru.meltara.grpc

/**
 * Продовые константы gRPC.
 */
object ReleaseGrpc {
    const val HOST = "203.0.113.10"
    const val PORT = 443

    const val USE_TLS = true
}
