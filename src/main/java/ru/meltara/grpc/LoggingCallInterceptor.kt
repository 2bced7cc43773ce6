/*
 * Tags each call with an x-request-id header and reports start and close events to the injected
 * GrpcLogger. onStart may add the header to the outgoing metadata, and onClose only observes the
 * status and trailers and returns them unchanged. The message and header hooks pass through
 * untouched. The interceptor keeps no per-call state, so the close event sees a request id only
 * when the trailers carry one.
 */
package ru.meltara.grpc

import io.github.obleria.kmpgrpc.core.CallInterceptor
import io.github.obleria.kmpgrpc.core.Code
import io.github.obleria.kmpgrpc.core.MethodDescriptor
import io.github.obleria.kmpgrpc.core.Status
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.metadata.Key
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * [CallInterceptor], присваивающий вызову `x-request-id` и испускающий нейтральные
 * [GrpcLogEvent] start/close.
 */
class LoggingCallInterceptor(private val logger: GrpcLogger) : CallInterceptor {

    /**
     * Pass-through that delegates to the interface default, as do the next two overrides.
     */
    override fun onReceiveHeaders(methodDescriptor: MethodDescriptor, metadata: Metadata): Metadata =
        super.onReceiveHeaders(methodDescriptor, metadata)

    override fun <T : Message> onReceiveMessage(
        methodDescriptor: MethodDescriptor,
        message: T,
    ): T = super.onReceiveMessage(methodDescriptor, message)

    override fun <T : Message> onSendMessage(
        methodDescriptor: MethodDescriptor,
        message: T,
    ): T = super.onSendMessage(methodDescriptor, message)

    @OptIn(ExperimentalUuidApi::class)
    override fun onStart(methodDescriptor: MethodDescriptor, metadata: Metadata): Metadata {
        // An id already present in the metadata wins; otherwise a random UUID string is generated.
        val requestId = metadata[REQUEST_ID] ?: Uuid.random().toString()
        logger.log(GrpcLogEvent(method = methodDescriptor.fullMethodName, phase = "start", requestId = requestId))
        // Присваиваем id, только если его ещё нет в metadata.
        return if (metadata[REQUEST_ID] != null) metadata
        else metadata.withEntry(REQUEST_ID, requestId)
    }

    override fun onClose(
        methodDescriptor: MethodDescriptor,
        status: Status,
        trailers: Metadata,
    ): Pair<Status, Metadata> {
        // Only Code.OK counts as success; any other code, such as a deadline expiry, logs success
        // = false alongside the code name.
        logger.log(
            GrpcLogEvent(
                method = methodDescriptor.fullMethodName,
                phase = "close",
                requestId = trailers[REQUEST_ID],
                status = status.code.name,
                success = status.code == Code.OK,
            ),
        )
        return status to trailers
    }

    companion object {
        /**
         * ASCII metadata key shared by onStart and onClose.
         */
        val REQUEST_ID: Key.AsciiKey = Key.AsciiKey("x-request-id")
    }
}
