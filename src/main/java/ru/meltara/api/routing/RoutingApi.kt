/*
 * Routing contract with one suspending call that builds a route from a request, with the outcome
 * wrapped in a Result.
 */
package ru.meltara.api.routing

import kotlin.Result

interface RoutingApi {
    suspend fun buildRoute(request: BuildRouteRequestDto): Result<BuiltRouteDto>
}
