/*
 * Collects a route in a mutable builder and turns it into an immutable BuildRouteResponse via
 * build, which throws UninitializedMessageException when the given route is not initialized; a
 * null route yields an unset field.
 */
package ru.meltara.client.routing.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class BuildRouteResponseDSL() {
    public var route: Route? = null

    /**
     * Construct an immutable [BuildRouteResponse] object from the DSL object.
     */
    public fun build(): BuildRouteResponse {
        val msg = BuildRouteResponse.createPartial(
            route
        )
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
