package ru.meltara.data.auth

import ru.meltara.auth.SessionEndReason
import ru.meltara.grpc.RpcError
import ru.meltara.grpc.RpcException
import ru.meltara.grpc.isIdentityBan

private const val PERSIST_ATTEMPTS = 2

private fun unauthenticated(): Result<Nothing> =
    Result.failure(RpcException(RpcError.Unauthenticated("No access token")))

/**
 * Anything that is not an identity ban, including errors that are not RpcException, ends the
 * session as Expired.
 */
private fun sessionEndReasonFrom(error: Throwable): SessionEndReason {
    val err = (error as? RpcException)?.error ?: return SessionEndReason.Expired
    if (!err.isIdentityBan()) return SessionEndReason.Expired

    // Only a PermissionDenied message is inspected, by case-insensitive substring match.
    val msg = (err as? RpcError.PermissionDenied)?.message.orEmpty()
    return when {
        msg.contains("Account suspended", ignoreCase = true) -> SessionEndReason.AccountSuspended
        msg.contains("Device banned", ignoreCase = true) -> SessionEndReason.DeviceBanned
        else -> SessionEndReason.Expired
    }
}
