/*
 * A mutable builder that turns an optional DriverRequirements into a GetRequirementsResponse,
 * throwing UninitializedMessageException when the result reports itself uninitialized.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class GetRequirementsResponseDSL {
    var requirements: DriverRequirements? = null

    fun build(): GetRequirementsResponse {
        val msg = GetRequirementsResponse.createPartial(requirements)

        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
