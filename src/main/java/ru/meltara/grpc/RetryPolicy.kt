package ru.meltara.grpc

/** Решение о повторе строится **только** по [RpcStatus] + [RpcKind] — никогда по тексту сообщения. */
object RetryPolicy {

    /**
     * Повторяется только [RpcKind.IdempotentRead] при транзиентных статусах
     * `Unavailable`, `DeadlineExceeded` и `ResourceExhausted`.
     */
    fun isRetryable(kind: RpcKind, error: RpcError): Boolean {
        // Non-idempotent kinds are never retried, whatever the error.
        if (kind != RpcKind.IdempotentRead) return false
        // Other statuses are not retryable, even on a Transient error.
        return error is RpcError.Transient &&
            error.status in setOf(RpcStatus.Unavailable, RpcStatus.DeadlineExceeded, RpcStatus.ResourceExhausted)
    }

}
