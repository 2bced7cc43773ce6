package ru.meltara.grpc

/** Результат восстановления авторизации для вызова. */
internal sealed interface AuthRecovery {
    /**
     * An object, not a class: this outcome carries no data.
     */
    data object RetryWithNewAccess : AuthRecovery
    data class Failed(val error: RpcError) : AuthRecovery
}
