/*
 * Gives one entry function per routing message. Each function creates a fresh DSL builder, runs
 * the caller's lambda with that builder as receiver, then returns build's result. Builders are
 * therefore never shared between calls, and any exception from build reaches the caller.
 */
package ru.meltara.client.routing.v1

public fun buildRouteRequest(builderDsl: BuildRouteRequestDSL.() -> Unit): BuildRouteRequest {
    val builder = BuildRouteRequestDSL()

    builder.builderDsl()

    return builder.build()
}

public fun buildRouteResponse(builderDsl: BuildRouteResponseDSL.() -> Unit): BuildRouteResponse {
    val builder = BuildRouteResponseDSL()

    builder.builderDsl()

    return builder.build()
}

public fun route(builderDsl: RouteDSL.() -> Unit): Route {
    val builder = RouteDSL()

    builder.builderDsl()

    return builder.build()
}

public fun routeGeometry(builderDsl: RouteGeometryDSL.() -> Unit): RouteGeometry {
    val builder = RouteGeometryDSL()

    builder.builderDsl()

    return builder.build()
}

public fun boundingBox(builderDsl: BoundingBoxDSL.() -> Unit): BoundingBox {
    val builder = BoundingBoxDSL()

    builder.builderDsl()

    return builder.build()
}

public fun routeLeg(builderDsl: RouteLegDSL.() -> Unit): RouteLeg {
    val builder = RouteLegDSL()

    builder.builderDsl()

    return builder.build()
}

/**
 * Fields the lambda leaves unset become 0 or an absent point. build throws
 * UninitializedMessageException when the resulting waypoint is not initialized.
 */
public fun routeWaypoint(builderDsl: RouteWaypointDSL.() -> Unit): RouteWaypoint {
    val builder = RouteWaypointDSL()

    builder.builderDsl()

    return builder.build()
}

public fun navigationStep(builderDsl: NavigationStepDSL.() -> Unit): NavigationStep {
    val builder = NavigationStepDSL()

    builder.builderDsl()

    return builder.build()
}
