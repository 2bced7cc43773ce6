// Stands in for kmp-grpc's KeepAliveConfig (io.github.obleria.kmpgrpc, a renamed library that can't be
// had): the keep-alive pings a Channel asks grpc-java's channel builder for.
package io.github.obleria.kmpgrpc.core.config

import kotlin.time.Duration

sealed interface KeepAliveConfig {
    /**
     * Pings after [keepAliveTime] without reads, dropping the connection when no answer comes within
     * [keepAliveTimeout]; with [keepAliveWithoutCalls], also while no call is open.
     */
    data class Enabled(
        val keepAliveTime: Duration,
        val keepAliveTimeout: Duration,
        val keepAliveWithoutCalls: Boolean,
    ) : KeepAliveConfig
}
