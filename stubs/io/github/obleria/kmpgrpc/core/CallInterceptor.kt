// Stands in for kmp-grpc's CallInterceptor and MethodDescriptor (io.github.obleria.kmpgrpc, a renamed
// library that can't be had). A Channel runs its interceptors through a grpc-java ClientInterceptor.
package io.github.obleria.kmpgrpc.core

import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.github.obleria.kmpgrpc.core.metadata.putInto
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.ForwardingClientCallListener

/** The method a call is made on, as interceptors see it. */
class MethodDescriptor(val fullMethodName: String, val methodType: io.grpc.MethodDescriptor.MethodType)

/**
 * Sees and may replace what a call sends and receives. Every hook passes its input on unchanged
 * unless overridden.
 */
interface CallInterceptor {
    /** The headers the call starts with. */
    fun onStart(methodDescriptor: MethodDescriptor, metadata: Metadata): Metadata = metadata

    fun <T : Message> onSendMessage(methodDescriptor: MethodDescriptor, message: T): T = message

    fun onReceiveHeaders(methodDescriptor: MethodDescriptor, metadata: Metadata): Metadata = metadata

    fun <T : Message> onReceiveMessage(methodDescriptor: MethodDescriptor, message: T): T = message

    /** How the call ended, and the trailers it ended with. */
    fun onClose(methodDescriptor: MethodDescriptor, status: Status, trailers: Metadata): Pair<Status, Metadata> =
        status to trailers
}

internal fun io.grpc.Status.toStatus(): Status = Status(Code.fromValue(code.value()), description.orEmpty())

/** Runs one [CallInterceptor] on every call of a grpc-java channel. */
internal class GrpcCallInterceptor(private val interceptor: CallInterceptor) : ClientInterceptor {
    override fun <ReqT, RespT> interceptCall(
        method: io.grpc.MethodDescriptor<ReqT, RespT>,
        callOptions: io.grpc.CallOptions,
        next: io.grpc.Channel,
    ): ClientCall<ReqT, RespT> {
        val descriptor = MethodDescriptor(method.fullMethodName, method.type)
        return object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            override fun start(responseListener: Listener<RespT>, headers: io.grpc.Metadata) {
                replace(headers, interceptor.onStart(descriptor, Metadata.of(headers)))
                super.start(
                    object : ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(responseListener) {
                        override fun onHeaders(headers: io.grpc.Metadata) {
                            replace(headers, interceptor.onReceiveHeaders(descriptor, Metadata.of(headers)))
                            super.onHeaders(headers)
                        }

                        override fun onMessage(message: RespT) =
                            super.onMessage(interceptor.onReceiveMessage(descriptor, message as Message) as RespT)

                        override fun onClose(status: io.grpc.Status, trailers: io.grpc.Metadata) {
                            val (newStatus, newTrailers) =
                                interceptor.onClose(descriptor, status.toStatus(), Metadata.of(trailers))
                            replace(trailers, newTrailers)
                            // The original status (with its cause) goes on unless the interceptor changed it.
                            val closing = if (newStatus == status.toStatus()) status
                            else io.grpc.Status.fromCodeValue(newStatus.code.value).withDescription(newStatus.statusMessage)
                                .withCause(status.cause)
                            super.onClose(closing, trailers)
                        }
                    },
                    headers,
                )
            }

            override fun sendMessage(message: ReqT) =
                super.sendMessage(interceptor.onSendMessage(descriptor, message as Message) as ReqT)
        }
    }

    /** Makes the text headers of [target] those of [metadata]. */
    private fun replace(target: io.grpc.Metadata, metadata: Metadata) {
        if (Metadata.of(target) == metadata) return
        Metadata.of(target).entries.map { it.first }.toSet().forEach {
            target.removeAll(io.grpc.Metadata.Key.of(it.name, io.grpc.Metadata.ASCII_STRING_MARSHALLER))
        }
        metadata.putInto(target)
    }
}
