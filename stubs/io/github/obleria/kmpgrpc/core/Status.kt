// Stands in for kmp-grpc's Status, Code, StatusException and UninitializedMessageException
// (io.github.obleria.kmpgrpc, a renamed library that can't be had); codes and their numbers are
// grpc-java's.
package io.github.obleria.kmpgrpc.core

import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.metadata.Metadata

/** The status codes of gRPC, in the order of their numbers ([value]). */
enum class Code(val value: Int) {
    OK(0),
    CANCELLED(1),
    UNKNOWN(2),
    INVALID_ARGUMENT(3),
    DEADLINE_EXCEEDED(4),
    NOT_FOUND(5),
    ALREADY_EXISTS(6),
    PERMISSION_DENIED(7),
    RESOURCE_EXHAUSTED(8),
    FAILED_PRECONDITION(9),
    ABORTED(10),
    OUT_OF_RANGE(11),
    UNIMPLEMENTED(12),
    INTERNAL(13),
    UNAVAILABLE(14),
    DATA_LOSS(15),
    UNAUTHENTICATED(16),
    ;

    companion object {
        fun fromValue(value: Int): Code = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}

/** How a call ended: its [code] and the server's text ("" when it sent none). */
data class Status(val code: Code, val statusMessage: String = "")

/** A call that ended with a status other than OK; [trailers] are what the server sent with it. */
class StatusException(
    val status: Status,
    val trailers: Metadata = Metadata.empty(),
    cause: Throwable? = null,
) : Exception(status.statusMessage.ifBlank { status.code.name }, cause)

/** Thrown where a message is built with a required field left out. */
class UninitializedMessageException(message: Message) :
    RuntimeException("Message ${message.fullName} is missing required fields")

/** Marks parts of the runtime meant for generated code only. */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class InternalKmpGrpcApi
