/*
 * Turns any failure from a gRPC call into one of the sealed RpcError kinds, which are grouped as
 * auth, transient and permanent. Throwable.toRpcError unwraps an RpcException, sends a
 * StatusException through Status.toRpcError and Code.toRpcStatus, and sorts any other throwable
 * with isTransportFailure. The session-rejection checks are built on the classified RpcError.
 */
package ru.meltara.grpc

import io.github.obleria.kmpgrpc.core.Code
import io.github.obleria.kmpgrpc.core.Status
import io.github.obleria.kmpgrpc.core.StatusException

/**
 * Domain-facing error taxonomy for a gRPC call.
 */
sealed interface RpcError {
    /**
     * Unauthenticated and PermissionDenied fix their status, while Transient and Permanent take it
     * from the caller.
     */
    val status: RpcStatus
    val message: String
    val cause: Throwable?

    /** The server explicitly rejected the credential (`UNAUTHENTICATED`). */
    data class Unauthenticated(
        override val message: String,
        override val cause: Throwable? = null,
    ) : RpcError {
        override val status: RpcStatus = RpcStatus.Unauthenticated
    }

    /** The call was refused for lack of permission (`PERMISSION_DENIED`). */
    data class PermissionDenied(
        override val message: String,
        override val cause: Throwable? = null,
    ) : RpcError {
        override val status: RpcStatus = RpcStatus.PermissionDenied
    }

    /** Transient by nature: UNAVAILABLE, DEADLINE_EXCEEDED, RESOURCE_EXHAUSTED, transport I/O. */
    data class Transient(
        override val status: RpcStatus,
        override val message: String,
        override val cause: Throwable? = null,
    ) : RpcError

    /** Permanent by nature: every other code, or non-transport failures. */
    data class Permanent(
        override val status: RpcStatus,
        override val message: String,
        override val cause: Throwable? = null,
    ) : RpcError
}

/**
 * Classifies any throwable as an [RpcError]: an [RpcException] keeps its error, a gRPC
 * [StatusException] is mapped by its status, anything else by whether it is a transport failure.
 */
fun Throwable.toRpcError(): RpcError = when (this) {
    is RpcException -> error
    is StatusException -> status.toRpcError(this)
    else -> if (isTransportFailure()) {
        // For example, a ConnectException with a null message becomes Transient(Unavailable,
        // "Network failure", it).
        RpcError.Transient(RpcStatus.Unavailable, message ?: "Network failure", this)
    } else {
        RpcError.Permanent(RpcStatus.Unknown, message ?: "Unknown failure", this)
    }
}

/**
 * Only a throwable that is already an RpcException can count. A bare StatusException with
 * UNAUTHENTICATED yields false here until toRpcError has wrapped it.
 */
val Throwable.isExplicitSessionRejection: Boolean
    get() = (this as? RpcException)?.error?.isExplicitSessionRejection ?: false

/**
 * True for Unauthenticated, or when isIdentityBan() holds for this error.
 */
val RpcError.isExplicitSessionRejection: Boolean
    get() = this is RpcError.Unauthenticated || isIdentityBan()

/**
 * Checks each throwable along the cause chain and returns true on the first match.
 */
fun Throwable.isTransportFailure(): Boolean {
    var current: Throwable? = this
    while (current != null) {
        // Matching uses substrings and ignores case, so any class whose simple name contains a
        // listed name also matches. A class with no name becomes an empty string, which matches no
        // entry.
        val simpleName = current::class.simpleName.orEmpty()
        val qualifiedName = current::class.qualifiedName.orEmpty()
        if (TRANSPORT_SIMPLE_NAMES.any { simpleName.contains(it, ignoreCase = true) }) {
            return true
        }
        if (TRANSPORT_PACKAGE_HINTS.any { qualifiedName.contains(it, ignoreCase = true) }) {
            return true
        }
        current = current.cause
    }
    return false
}

private val TRANSPORT_SIMPLE_NAMES = listOf(
    "IOException",
    "ConnectException",
    "UnknownHostException",
    "SocketException",
    "SocketTimeoutException",
    "SSLException",
    "ClosedChannelException",
    "ConnectionShutdownException",
    "StreamResetException",
    "UnresolvedAddressException",
)

/**
 * These fragments are searched anywhere in the fully qualified class name, not only as a prefix.
 */
private val TRANSPORT_PACKAGE_HINTS = listOf(
    "java.net.",
    "javax.net.",
    "kotlinx.io.",
    "io.ktor.network.",
    "io.grpc.",
    "okhttp",
)

fun Status.toRpcError(cause: Throwable? = null): RpcError {
    // A blank status message falls back to the code name. For example, UNAVAILABLE with an empty
    // message gives the message "UNAVAILABLE".
    val message = statusMessage.ifBlank { code.name }
    return when (code) {
        Code.UNAUTHENTICATED -> RpcError.Unauthenticated(message, cause)
        Code.PERMISSION_DENIED -> RpcError.PermissionDenied(message, cause)
        Code.UNAVAILABLE,
        Code.DEADLINE_EXCEEDED,
        Code.RESOURCE_EXHAUSTED,
        -> RpcError.Transient(code.toRpcStatus(), message, cause)
        // CANCELLED and OK are classified as Permanent, not as Transient.
        Code.CANCELLED -> RpcError.Permanent(RpcStatus.Cancelled, message, cause)
        Code.OK -> RpcError.Permanent(RpcStatus.Ok, message, cause)
        else -> RpcError.Permanent(code.toRpcStatus(), message, cause)
    }
}

/**
 * There is no else branch, so this compiles only while every Code constant is listed. A new
 * library constant needs a matching RpcStatus entry.
 */
fun Code.toRpcStatus(): RpcStatus = when (this) {
    Code.OK -> RpcStatus.Ok
    Code.CANCELLED -> RpcStatus.Cancelled
    Code.UNKNOWN -> RpcStatus.Unknown
    Code.INVALID_ARGUMENT -> RpcStatus.InvalidArgument
    Code.DEADLINE_EXCEEDED -> RpcStatus.DeadlineExceeded
    Code.NOT_FOUND -> RpcStatus.NotFound
    Code.ALREADY_EXISTS -> RpcStatus.AlreadyExists
    Code.PERMISSION_DENIED -> RpcStatus.PermissionDenied
    Code.RESOURCE_EXHAUSTED -> RpcStatus.ResourceExhausted
    Code.FAILED_PRECONDITION -> RpcStatus.FailedPrecondition
    Code.ABORTED -> RpcStatus.Aborted
    Code.OUT_OF_RANGE -> RpcStatus.OutOfRange
    Code.UNIMPLEMENTED -> RpcStatus.Unimplemented
    Code.INTERNAL -> RpcStatus.Internal
    Code.UNAVAILABLE -> RpcStatus.Unavailable
    Code.DATA_LOSS -> RpcStatus.DataLoss
    Code.UNAUTHENTICATED -> RpcStatus.Unauthenticated
}
