/*
 * Builds a GetOrderRequest from a nullable orderId, turning an unset id into the empty string,
 * which the message then leaves out of its serialized form.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class GetOrderRequestDSL internal constructor() {
    /** Идентификатор заказа */
    var orderId: String? = null

    fun build(): GetOrderRequest = GetOrderRequest.createPartial(
        orderId = orderId ?: "",
    ).also {
        if (!it.isInitialized) throw UninitializedMessageException(it)
    }
}
