/*
 * Mutable builder for the active-orders list. Callers fill `ordersList` and then call `build`,
 * which snapshots the list into an immutable message and rejects it if any order is uninitialized.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * Active orders list.
 */
class ListCurrentOrdersResponseDSL {
    val ordersList: MutableList<ActiveOrder> = mutableListOf()

    fun build(): ListCurrentOrdersResponse {
        // `toList` copies the list, so later changes to this builder do not reach the built
        // message.
        val msg = ListCurrentOrdersResponse.createPartial(ordersList.toList())
        // Throws when any contained order reports itself uninitialized. An empty list always
        // passes.
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
