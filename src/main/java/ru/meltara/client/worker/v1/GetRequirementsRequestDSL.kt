/*
 * Collects an optional vehicle type and builds a GetRequirementsRequest, mapping null to the empty
 * string and adding no unknown fields.
 */
package ru.meltara.client.worker.v1

public class GetRequirementsRequestDSL {
    public var vehicleType: kotlin.String? = null

    public fun build(): ru.meltara.client.worker.v1.GetRequirementsRequest {
        val msg = GetRequirementsRequest.createPartial(vehicleType = vehicleType ?: "")
        if (!msg.isInitialized) {
            throw io.github.obleria.kmpgrpc.core.UninitializedMessageException(msg)
        }
        return msg
    }
}
