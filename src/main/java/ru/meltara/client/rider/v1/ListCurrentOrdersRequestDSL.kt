/*
 * Builds an empty list-current-orders request through the same check-then-return pattern as the
 * other builders.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class ListCurrentOrdersRequestDSL {
    fun build(): ListCurrentOrdersRequest {
        val msg = ListCurrentOrdersRequest.createPartial(
        )

        // This check never throws, because isInitialized is always true for this message.
        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
