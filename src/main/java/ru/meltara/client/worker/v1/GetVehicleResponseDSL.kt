/*
 * Collects an optional vehicle in a mutable property and turns it into a GetVehicleResponse. build
 * throws when the vehicle it holds is not initialized; a null vehicle passes the check.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * A DSL for the message aspan.worker.v1.GetVehicleResponse.
 */
public class GetVehicleResponseDSL {

    public var vehicle: Vehicle? = null

    public fun build(): GetVehicleResponse {
        val msg = GetVehicleResponse.createPartial(
            vehicle = vehicle
        )
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
