// Plumbing of the backend replacement server: binds the project's own method descriptors to
// handlers with grpc-java's ServerCalls, reads the call headers and turns thrown statuses into
// call errors.
package backend

import io.grpc.Context
import io.grpc.Contexts
import io.grpc.ForwardingServerCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import io.grpc.stub.ServerCallStreamObserver
import io.grpc.stub.ServerCalls
import io.grpc.stub.StreamObserver

/** The headers every call carries, as the client's RpcCaller and LoggingCallInterceptor set them. */
internal class CallHeaders(val accessToken: String?, val deviceId: String, val appId: String, val requestId: String)

internal val HEADERS: Context.Key<CallHeaders> = Context.key("backend-headers")

private val AUTHORIZATION = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER)
private val DEVICE_ID = Metadata.Key.of("x-device-id", Metadata.ASCII_STRING_MARSHALLER)
private val APP_ID = Metadata.Key.of("x-app-id", Metadata.ASCII_STRING_MARSHALLER)
private val REQUEST_ID = Metadata.Key.of("x-request-id", Metadata.ASCII_STRING_MARSHALLER)

internal class HeaderInterceptor : ServerInterceptor {
    override fun <Q, R> interceptCall(
        call: ServerCall<Q, R>,
        headers: Metadata,
        next: ServerCallHandler<Q, R>,
    ): ServerCall.Listener<Q> {
        val bearer = headers.get(AUTHORIZATION)?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
        val callHeaders = CallHeaders(
            accessToken = bearer,
            deviceId = headers.get(DEVICE_ID).orEmpty(),
            appId = headers.get(APP_ID).orEmpty(),
            requestId = headers.get(REQUEST_ID).orEmpty(),
        )
        // The request id goes back in the trailers, where the client's logging reads it on close.
        val echoing = object : ForwardingServerCall.SimpleForwardingServerCall<Q, R>(call) {
            override fun close(status: Status, trailers: Metadata) {
                if (callHeaders.requestId.isNotEmpty()) trailers.put(REQUEST_ID, callHeaders.requestId)
                super.close(status, trailers)
            }
        }
        return Contexts.interceptCall(Context.current().withValue(HEADERS, callHeaders), echoing, headers, next)
    }
}

internal fun headers(): CallHeaders = HEADERS.get() ?: CallHeaders(null, "", "", "")

/** Ends the call with [status] and [message]; the client's RpcError classifies it by both. */
internal fun fail(status: Status, message: String): Nothing =
    throw status.withDescription(message).asRuntimeException()

private fun Throwable.toStatusError(): Throwable = when (this) {
    is StatusRuntimeException, is StatusException -> this
    else -> Status.INTERNAL.withDescription(toString()).withCause(this).asRuntimeException()
}

/** One service's handlers, named by the service part of its descriptors' full names. */
internal class ServiceBuilder(name: String) {
    private val builder = ServerServiceDefinition.builder(name)

    fun <Q, R> unary(method: MethodDescriptor<Q, R>, handler: (Q) -> R) {
        builder.addMethod(
            method,
            ServerCalls.asyncUnaryCall { request, observer ->
                val response = try {
                    handler(request)
                } catch (error: Throwable) {
                    observer.onError(error.toStatusError())
                    return@asyncUnaryCall
                }
                observer.onNext(response)
                observer.onCompleted()
            },
        )
    }

    /** A stream that sends [open]'s snapshot now and again on each change, and stays open. */
    fun <Q, R : Any> watch(method: MethodDescriptor<Q, R>, store: Store, open: (Q) -> () -> R) {
        builder.addMethod(
            method,
            ServerCalls.asyncServerStreamingCall { request, observer ->
                val snapshot = try {
                    open(request)
                } catch (error: Throwable) {
                    observer.onError(error.toStatusError())
                    return@asyncServerStreamingCall
                }
                store.watch(observer as ServerCallStreamObserver<R>, snapshot)
            },
        )
    }

    /** A stream of a fixed list of messages, e.g. a file's chunks. */
    fun <Q, R> stream(method: MethodDescriptor<Q, R>, handler: (Q) -> List<R>) {
        builder.addMethod(
            method,
            ServerCalls.asyncServerStreamingCall { request, observer ->
                val items = try {
                    handler(request)
                } catch (error: Throwable) {
                    observer.onError(error.toStatusError())
                    return@asyncServerStreamingCall
                }
                items.forEach(observer::onNext)
                observer.onCompleted()
            },
        )
    }

    /**
     * A client stream: [open] checks the caller and returns what takes each message; its finish
     * gives the one response once the client half-closes.
     */
    fun <Q, R> collect(method: MethodDescriptor<Q, R>, open: () -> Collector<Q, R>) {
        builder.addMethod(
            method,
            ServerCalls.asyncClientStreamingCall { observer ->
                val collector = try {
                    open()
                } catch (error: Throwable) {
                    observer.onError(error.toStatusError())
                    null
                }
                object : StreamObserver<Q> {
                    private var failed = collector == null

                    override fun onNext(value: Q) {
                        if (failed) return
                        try {
                            collector!!.onNext(value)
                        } catch (error: Throwable) {
                            failed = true
                            observer.onError(error.toStatusError())
                        }
                    }

                    override fun onError(t: Throwable) {
                        failed = true
                    }

                    override fun onCompleted() {
                        if (failed) return
                        val response = try {
                            collector!!.finish()
                        } catch (error: Throwable) {
                            observer.onError(error.toStatusError())
                            return
                        }
                        observer.onNext(response)
                        observer.onCompleted()
                    }
                }
            },
        )
    }

    fun build(): ServerServiceDefinition = builder.build()
}

internal interface Collector<Q, R> {
    fun onNext(value: Q)
    fun finish(): R
}

/** "aspan.job.v1.JobService/CreateJob" → "aspan.job.v1.JobService". */
internal fun serviceName(method: MethodDescriptor<*, *>): String =
    MethodDescriptor.extractFullServiceName(method.fullMethodName)!!

internal fun service(first: MethodDescriptor<*, *>, body: ServiceBuilder.() -> Unit): ServerServiceDefinition =
    ServiceBuilder(serviceName(first)).apply(body).build()
