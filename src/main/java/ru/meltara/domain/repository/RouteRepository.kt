/*
 * Builds a route from a route request and reports failure through Result.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.routing.BuiltRoute
import ru.meltara.domain.routing.RouteRequest

interface RouteRepository {
    suspend fun buildRoute(request: RouteRequest): Result<BuiltRoute>
}
