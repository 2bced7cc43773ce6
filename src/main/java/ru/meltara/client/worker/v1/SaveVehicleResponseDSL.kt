/*
 * Collects an optional verification and a nullable requiresResubmit, then builds a
 * SaveVehicleResponse and throws if the verification is uninitialized.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class SaveVehicleResponseDSL {
    public var verification: ru.meltara.client.worker.v1.Verification? = null

    public var requiresResubmit: Boolean? = null

    public fun build(): SaveVehicleResponse {
        val msg = SaveVehicleResponse.createPartial(
            verification,
            requiresResubmit ?: false,
        )

        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
