package ru.meltara.domain.routing

/**
 * Вычисляет путь и ETA.
 */
interface RoutingEngine {
    /**
     * Suspending call; an unsuccessful routing comes back in the returned Result.
     */
    suspend fun route(request: RouteRequest): Result<RouteEstimate>
}
