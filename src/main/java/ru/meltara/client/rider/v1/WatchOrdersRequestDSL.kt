/*
 * Builds a WatchOrdersRequest from createPartial with no arguments, throwing
 * UninitializedMessageException if it reports being uninitialized.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class WatchOrdersRequestDSL {
    public fun build(): WatchOrdersRequest {
        val msg = WatchOrdersRequest.createPartial()
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
