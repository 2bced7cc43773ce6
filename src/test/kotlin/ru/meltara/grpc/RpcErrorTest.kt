/*
 * Checks how toRpcError sorts failures into RpcError kinds and RpcStatus values, and how
 * RetryPolicy weighs the kind of call against the error. Status exceptions are built directly from
 * a code and a text. Other throwables are classified by the exceptions in their cause chain, and
 * an RpcException gives back the error it carries.
 */
package ru.meltara.grpc

import io.github.obleria.kmpgrpc.core.Code
import io.github.obleria.kmpgrpc.core.Status
import io.github.obleria.kmpgrpc.core.StatusException
import java.net.ConnectException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class RpcErrorTest {
    @Test
    fun statusCodesAreClassifiedAsTheRepositoriesReadThem() {
        // Wraps the code in the runtime's StatusException and classifies it; the text defaults to
        // empty.
        fun classify(code: Code, text: String = "") = StatusException(Status(code, text)).toRpcError()

        assertTrue(classify(Code.UNAUTHENTICATED, "Token expired") is RpcError.Unauthenticated)
        val suspended = classify(Code.PERMISSION_DENIED, "Account suspended")
        // The PERMISSION_DENIED code is classified by its text: "Account suspended" is an identity
        // ban, "Device banned" is a session rejection, and "Not your order" is no ban.
        assertTrue(suspended is RpcError.PermissionDenied && suspended.isIdentityBan())
        assertTrue(classify(Code.PERMISSION_DENIED, "Device banned").isExplicitSessionRejection)
        assertFalse(classify(Code.PERMISSION_DENIED, "Not your order").isIdentityBan())
        for (code in listOf(Code.UNAVAILABLE, Code.DEADLINE_EXCEEDED, Code.RESOURCE_EXHAUSTED)) {
            assertEquals(RpcError.Transient::class, classify(code)::class)
        }
        val exhausted = classify(Code.RESOURCE_EXHAUSTED, "retry_after_seconds=30")
        assertEquals(RpcStatus.ResourceExhausted, exhausted.status)
        assertEquals("retry_after_seconds=30", exhausted.message)
        // Each of these codes becomes a Permanent error with the matching status.
        for ((code, status) in listOf(
            Code.INVALID_ARGUMENT to RpcStatus.InvalidArgument,
            Code.FAILED_PRECONDITION to RpcStatus.FailedPrecondition,
            Code.ABORTED to RpcStatus.Aborted,
            Code.NOT_FOUND to RpcStatus.NotFound,
            Code.CANCELLED to RpcStatus.Cancelled,
        )) {
            val error = classify(code)
            assertTrue(error is RpcError.Permanent)
            assertEquals(status, error.status)
            // Without a text the code's name stands in.
            assertEquals(code.name, error.message)
        }
        // Only transient errors of idempotent reads are retried.
        assertTrue(RetryPolicy.isRetryable(RpcKind.IdempotentRead, classify(Code.UNAVAILABLE)))
        // A mutation is not retried even on UNAVAILABLE, and a read is not retried on NOT_FOUND.
        assertFalse(RetryPolicy.isRetryable(RpcKind.Mutation, classify(Code.UNAVAILABLE)))
        assertFalse(RetryPolicy.isRetryable(RpcKind.IdempotentRead, classify(Code.NOT_FOUND)))
    }

    @Test
    fun failuresOutsideGrpcAreTransientOnlyWhenTheTransportFailed() {
        // The ConnectException is only the cause, one level down, yet the error is still read as
        // transport failure: Transient with status Unavailable.
        val offline = RuntimeException("wrapped", ConnectException("Connection refused")).toRpcError()
        assertEquals(RpcError.Transient::class, offline::class)
        assertEquals(RpcStatus.Unavailable, offline.status)
        // With no transport failure in the cause chain, the status is Unknown.
        assertEquals(RpcStatus.Unknown, IllegalStateException("bug").toRpcError().status)
        val classified = RpcError.Permanent(RpcStatus.NotFound, "Job not found")
        // The same instance comes back, not an equal copy.
        assertSame(classified, RpcException(classified).toRpcError())
    }
}
