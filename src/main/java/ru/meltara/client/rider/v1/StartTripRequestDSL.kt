/*
 * Mutable builder for StartTripRequest: set orderId, then call build; a null orderId becomes the
 * empty string, which the message does not write.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class StartTripRequestDSL {
    var orderId: String? = null

    fun build(): StartTripRequest {
        val msg: StartTripRequest = StartTripRequest.createPartial(
            orderId = orderId ?: "",
        )
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
