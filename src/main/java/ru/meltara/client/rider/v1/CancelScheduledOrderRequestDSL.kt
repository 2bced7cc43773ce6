/*
 * Mutable builder for CancelScheduledOrderRequest. A null field becomes an empty string, which
 * serialize omits, so leaving a field null and setting it to "" produce the same message.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class CancelScheduledOrderRequestDSL {
    public var orderId: String? = null

    public var idempotencyKey: String? = null

    public fun build(): CancelScheduledOrderRequest {
        val msg = CancelScheduledOrderRequest.createPartial(
            orderId = orderId ?: "",

            idempotencyKey = idempotencyKey ?: ""
        )
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
