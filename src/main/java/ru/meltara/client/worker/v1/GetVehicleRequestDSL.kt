/*
 * Builds an empty GetVehicleRequest; the check cannot throw because isInitialized is always true.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class GetVehicleRequestDSL {
    fun build(): GetVehicleRequest {
        val msg = GetVehicleRequest.createPartial()

        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
