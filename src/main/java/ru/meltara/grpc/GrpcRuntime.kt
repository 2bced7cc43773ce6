package ru.meltara.grpc

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.config.KeepAliveConfig
import ru.meltara.auth.AuthSessionManager

/**
 * Владеет `kmpgrpc` [Channel].
 *
 * Закрывается через [shutdown] (вызывает `Channel.shutdown()`).
 */
class GrpcRuntime(
    val config: GrpcClientConfig,
    auth: AuthSessionManager,
    logger: GrpcLogger = GrpcLogger.None,
) {
    internal val caller: RpcCaller = RpcCaller(config = config, auth = auth)

    /** Канал для создания сгенерированных (kmpgrpc codegen) stub'ов: `XxxServiceStub(channel)`. */
    val channel: Channel = buildChannel(config, logger)

    /** `Channel.shutdown()`, если канал ещё не завершён. */
    suspend fun shutdown() {
        // Skipped once the channel has terminated, so repeated calls do nothing.
        if (!channel.isTerminated()) channel.shutdown()
    }

    companion object {
        private fun buildChannel(config: GrpcClientConfig, logger: GrpcLogger): Channel {
            val builder = Channel.Builder.forAddress(config.host, config.port)
            // Exhaustive over the enum, so adding a security mode requires a branch here.
            when (config.transportSecurity) {
                GrpcTransportSecurity.Tls -> Unit // kmpgrpc по умолчанию использует TLS (Channel.Builder.usePlaintext() переключает на plaintext)
                GrpcTransportSecurity.Plaintext -> builder.usePlaintext()
            }
            // Держим соединение живым через kmpgrpc-нативный KeepAliveConfig.
            if (config.keepAlive) {
                // Keep-alive is configured only when enabled; otherwise the builder's defaults
                // apply.
                builder.withKeepAliveConfig(
                    KeepAliveConfig.Enabled(
                        keepAliveTime = config.keepAliveTime,
                        keepAliveTimeout = config.keepAliveTimeout,
                        keepAliveWithoutCalls = config.keepAliveWithoutCalls,
                    ),
                )
            }
            // Every call on this channel passes through this interceptor, which logs it and
            // attaches x-request-id.
            builder.withInterceptors(LoggingCallInterceptor(logger))
            return builder.build()
        }
    }
}
