/*
 * A mutable builder whose build turns unset null properties into empty strings. It throws
 * UninitializedMessageException when the resulting message reports itself as not initialized.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class CompleteOrderRequestDSL {
    var idempotencyKey: String? = null
    var orderId: String? = null

    fun build(): CompleteOrderRequest {
        val msg = CompleteOrderRequest.createPartial(orderId ?: "",
                idempotencyKey ?: "")

        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
