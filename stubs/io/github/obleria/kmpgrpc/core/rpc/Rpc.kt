// Stands in for kmp-grpc's unaryRpc, serverStreamingRpc and clientStreamingRpc (io.github.obleria.kmpgrpc,
// a renamed library that can't be had): the calls of the generated stubs, made with grpc-java's
// ClientCall. A call that ends with a status other than OK throws this runtime's StatusException.
package io.github.obleria.kmpgrpc.core.rpc

import io.github.obleria.kmpgrpc.core.Channel
import io.github.obleria.kmpgrpc.core.Code
import io.github.obleria.kmpgrpc.core.Status
import io.github.obleria.kmpgrpc.core.StatusException
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.metadata.Metadata
import io.github.obleria.kmpgrpc.core.metadata.toGrpcMetadata
import io.github.obleria.kmpgrpc.core.toStatus
import io.grpc.CallOptions
import io.grpc.ClientCall
import io.grpc.MethodDescriptor
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel as Queue
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** One request, one response. Cancelling the caller cancels the call. */
suspend fun <Req : Message, Resp : Message> unaryRpc(
    channel: Channel,
    method: MethodDescriptor<Req, Resp>,
    request: Req,
    callOptions: CallOptions,
    headers: Metadata,
): Resp {
    val (call, response) = startCall(channel, method, callOptions, headers, ready = null)
    return awaitResponse(call) {
        call.sendMessage(request)
        call.halfClose()
        response.await()
    }
}

/**
 * One request, then the server's messages as a cold flow: each collection makes its own call, and the
 * call is cancelled when the collector stops before the server has ended it.
 */
fun <Req : Message, Resp : Message> serverStreamingRpc(
    channel: Channel,
    method: MethodDescriptor<Req, Resp>,
    request: Req,
    callOptions: CallOptions,
    headers: Metadata,
): Flow<Resp> = flow {
    val messages = Queue<Resp>(Queue.UNLIMITED)
    val closed = AtomicBoolean(false)
    val call = channel.channel.newCall(method, callOptions)
    call.start(
        object : ClientCall.Listener<Resp>() {
            override fun onMessage(message: Resp) {
                messages.trySend(message)
            }

            override fun onClose(status: io.grpc.Status, trailers: io.grpc.Metadata) {
                closed.set(true)
                messages.close(if (status.isOk) null else status.toException(trailers))
            }
        },
        headers.toGrpcMetadata(),
    )
    try {
        call.sendMessage(request)
        call.halfClose()
        // One message at a time: the next is asked for once this one has been collected.
        call.request(1)
        for (message in messages) {
            emit(message)
            call.request(1)
        }
    } finally {
        if (!closed.get()) call.cancel("The flow's collector stopped", null)
    }
}

/**
 * The client's messages from [requests], then the server's one response. The call is cancelled when
 * the caller is, or when [requests] fails; a server that ends the call early stops the sending.
 */
suspend fun <Req : Message, Resp : Message> clientStreamingRpc(
    channel: Channel,
    method: MethodDescriptor<Req, Resp>,
    requests: Flow<Req>,
    callOptions: CallOptions,
    headers: Metadata,
): Resp {
    // Signals that the transport can take more messages (or that the call has ended).
    val ready = Queue<Unit>(Queue.CONFLATED)
    val (call, response) = startCall(channel, method, callOptions, headers, ready)
    return awaitResponse(call) {
        coroutineScope {
            val sending = launch {
                var first = true
                requests.collect { request ->
                    // The transport opens the call's stream only with its first message, so only the
                    // later ones wait for it to be ready.
                    while (!first && !call.isReady && !response.isCompleted) ready.receive()
                    first = false
                    call.sendMessage(request)
                }
                call.halfClose()
            }
            try {
                response.await()
            } finally {
                sending.cancel()
            }
        }
    }
}

/**
 * Starts a call whose one response completes the returned deferred. grpc-java tells only calls that
 * send a stream when they can take more; [ready] hears of it and of the call's end.
 */
private fun <Req, Resp> startCall(
    channel: Channel,
    method: MethodDescriptor<Req, Resp>,
    callOptions: CallOptions,
    headers: Metadata,
    ready: Queue<Unit>?,
): Pair<ClientCall<Req, Resp>, CompletableDeferred<Resp>> {
    val response = CompletableDeferred<Resp>()
    val call = channel.channel.newCall(method, callOptions)
    call.start(
        object : ClientCall.Listener<Resp>() {
            private var received: Resp? = null

            override fun onMessage(message: Resp) {
                received = message
            }

            override fun onReady() {
                ready?.trySend(Unit)
            }

            override fun onClose(status: io.grpc.Status, trailers: io.grpc.Metadata) {
                val message = received
                when {
                    !status.isOk -> response.completeExceptionally(status.toException(trailers))
                    message == null -> response.completeExceptionally(
                        StatusException(Status(Code.INTERNAL, "No response received for ${method.fullMethodName}")),
                    )
                    else -> response.complete(message)
                }
                ready?.trySend(Unit)
            }
        },
        headers.toGrpcMetadata(),
    )
    call.request(1)
    return call to response
}

/** Runs [block] and cancels the call when it fails or is cancelled; nothing happens to an ended call. */
private suspend fun <Resp> awaitResponse(
    call: ClientCall<*, Resp>,
    block: suspend () -> Resp,
): Resp = try {
    block()
} catch (error: Throwable) {
    call.cancel("The call was abandoned", error)
    throw error
}

private fun io.grpc.Status.toException(trailers: io.grpc.Metadata): StatusException =
    StatusException(toStatus(), Metadata.of(trailers), cause)
