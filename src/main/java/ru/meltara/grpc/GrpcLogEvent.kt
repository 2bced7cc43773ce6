/*
 * Immutable record of one gRPC call phase, with optional call details.
 */
package ru.meltara.grpc

data class GrpcLogEvent(
    val method: String,
    val phase: String,
    val requestId: String? = null,
    val status: String? = null,
    val success: Boolean? = null,
    val latencyMs: Long? = null,
)
