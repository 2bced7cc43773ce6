package ru.meltara.data.repository

import ru.meltara.auth.SessionEndReason
import ru.meltara.domain.model.SessionLostCause
import ru.meltara.grpc.RpcException
import ru.meltara.grpc.RpcStatus

/** Maps the SDK session-end signal to the shared domain cause. */
internal fun SessionEndReason.toDomainCause(): SessionLostCause =
    when (this) {
        // No else branch, so a new SessionEndReason value breaks the build until it is mapped to a
        // domain cause here.
        SessionEndReason.Expired -> SessionLostCause.Expired
        SessionEndReason.SignedOut -> SessionLostCause.SignedOut
        SessionEndReason.AccountSuspended -> SessionLostCause.AccountSuspended
        SessionEndReason.DeviceBanned -> SessionLostCause.DeviceBanned
    }

/**
 * True for the gRPC `InvalidArgument` the backend returns on a wrong/expired/consumed OTP code
 * (and any otherwise-rejected argument).
 */
internal fun Throwable.isInvalidOtp(): Boolean =
    (this as? RpcException)?.error?.status == RpcStatus.InvalidArgument
