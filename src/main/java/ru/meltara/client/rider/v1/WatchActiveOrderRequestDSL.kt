/*
 * Builder with nothing to set; build returns an instance with no unknown fields.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class WatchActiveOrderRequestDSL {
    fun build(): WatchActiveOrderRequest {
        val msg: WatchActiveOrderRequest = WatchActiveOrderRequest.createPartial()
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
