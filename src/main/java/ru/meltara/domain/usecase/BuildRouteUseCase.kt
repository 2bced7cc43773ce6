/*
 * Builds a route for a request by handing it straight to the route repository, with no checks or
 * changes of its own.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.RouteRepository
import ru.meltara.domain.routing.BuiltRoute
import ru.meltara.domain.routing.RouteRequest

/** Строит маршрут по запросу. */
class BuildRouteUseCase(
    private val routes: RouteRepository,
) {
    suspend operator fun invoke(request: RouteRequest): Result<BuiltRoute> = routes.buildRoute(request)
}
