/*
 * Mutable builder for CancelScheduledOrderResponse. A null order stays unset, and build throws
 * UninitializedMessageException when a given order reports itself uninitialized.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class CancelScheduledOrderResponseDSL {
    public var order: DriverOrder? = null

    public fun build(): CancelScheduledOrderResponse {
        val msg = CancelScheduledOrderResponse.createPartial(
            order = order
        )
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
