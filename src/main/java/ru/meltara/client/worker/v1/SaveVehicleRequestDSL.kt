/*
 * Collects an optional vehicle through a mutable property, then builds a SaveVehicleRequest and
 * rejects it if the vehicle is not initialized.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class SaveVehicleRequestDSL {
    public var vehicle: ru.meltara.client.worker.v1.Vehicle? = null

    public fun build(): SaveVehicleRequest {
        val msg = SaveVehicleRequest.createPartial(
            vehicle,
        )

        // createPartial does no validation, so the check happens here; a null vehicle always
        // passes.
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
