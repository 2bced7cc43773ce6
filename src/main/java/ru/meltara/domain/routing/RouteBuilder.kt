package ru.meltara.domain.routing

/**
 * Строит полный маршрут с геометрией; неудача приходит в Result.
 */
interface RouteBuilder {
    suspend fun build(request: RouteRequest): Result<BuiltRoute>
}
