/*
 * Builds a list-available-orders response from a mutable list of offers, rejecting it if any offer
 * is not initialized.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class ListAvailableOrdersResponseDSL {
    val ordersList: MutableList<OrderOffer> = mutableListOf()

    /**
     * toList copies the offers, so later edits to the builder do not change a built message.
     */
    fun build(): ListAvailableOrdersResponse {
        val msg = ListAvailableOrdersResponse.createPartial(
            ordersList = ordersList.toList(),
        )

        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
