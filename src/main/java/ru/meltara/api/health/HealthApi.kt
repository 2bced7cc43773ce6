package ru.meltara.api.health

import kotlin.Result

/**
 * Проверка состояния сервиса через gRPC health-check.
 * Пустая строка — проверка сервера целиком.
 */
interface HealthApi {
    /**
     * Callers who omit the argument probe the whole server.
     */
    suspend fun check(service: String = ""): Result<HealthDto>
}
