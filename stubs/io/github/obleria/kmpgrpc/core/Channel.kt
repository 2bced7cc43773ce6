// Stands in for kmp-grpc's Channel (io.github.obleria.kmpgrpc, a renamed library that can't be had):
// a grpc-java ManagedChannel over Netty, with the project's CallInterceptors applied to every call.
package io.github.obleria.kmpgrpc.core

import io.github.obleria.kmpgrpc.core.config.KeepAliveConfig
import io.grpc.ClientInterceptors
import io.grpc.ManagedChannel
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Channel private constructor(
    private val managedChannel: ManagedChannel,
    interceptors: List<CallInterceptor>,
) {
    /** What calls are made on: the channel behind the interceptors. */
    internal val channel: io.grpc.Channel =
        ClientInterceptors.intercept(managedChannel, interceptors.map(::GrpcCallInterceptor))

    fun isTerminated(): Boolean = managedChannel.isTerminated

    /**
     * Refuses new calls and waits until the channel has terminated. Open calls get a few seconds to
     * finish, then are cancelled (a watch stream would otherwise keep the channel open for good).
     */
    suspend fun shutdown() {
        managedChannel.shutdown()
        withContext(Dispatchers.IO) {
            if (!managedChannel.awaitTermination(5, TimeUnit.SECONDS)) {
                managedChannel.shutdownNow().awaitTermination(5, TimeUnit.SECONDS)
            }
        }
    }

    class Builder private constructor(private val host: String, private val port: Int) {
        private var plaintext = false
        private var keepAliveConfig: KeepAliveConfig? = null
        private val interceptors = mutableListOf<CallInterceptor>()

        /** Without TLS; TLS is the default. */
        fun usePlaintext(): Builder = apply { plaintext = true }

        fun withKeepAliveConfig(config: KeepAliveConfig): Builder = apply { keepAliveConfig = config }

        /** The first interceptor sees a call's start first. */
        fun withInterceptors(vararg interceptors: CallInterceptor): Builder = apply { this.interceptors += interceptors }

        fun build(): Channel {
            val builder = NettyChannelBuilder.forAddress(host, port)
            if (plaintext) builder.usePlaintext() else builder.useTransportSecurity()
            when (val keepAlive = keepAliveConfig) {
                is KeepAliveConfig.Enabled -> builder
                    .keepAliveTime(keepAlive.keepAliveTime.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                    .keepAliveTimeout(keepAlive.keepAliveTimeout.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                    .keepAliveWithoutCalls(keepAlive.keepAliveWithoutCalls)
                null -> Unit
            }
            // ClientInterceptors runs the last one given first, so they are handed over reversed.
            return Channel(builder.build(), interceptors.reversed())
        }

        companion object {
            fun forAddress(host: String, port: Int): Builder = Builder(host, port)
        }
    }
}
