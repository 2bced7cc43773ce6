/*
 * Provides a mutable builder whose nullable properties become AcceptOrderRequest fields, with null
 * mapped to an empty string.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class AcceptOrderRequestDSL {
    public var orderId: String? = null

    public var idempotencyKey: String? = null

    public fun build(): AcceptOrderRequest {
        val msg = AcceptOrderRequest.createPartial(
            orderId = orderId ?: "",
            idempotencyKey = idempotencyKey ?: "",
        )

        // AcceptOrderRequest is always initialized, so this never throws.
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
