/*
 * Builds an empty WatchUpcomingOrdersRequest through createPartial and returns it after checking
 * isInitialized, which that type fixes at true.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class WatchUpcomingOrdersRequestDSL {
    public fun build(): WatchUpcomingOrdersRequest {
        val msg = WatchUpcomingOrdersRequest.createPartial()
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
