/*
 * Builder with nullable coordinates; build turns a null into 0.0, so leaving one unset gives the
 * same message as setting it to zero.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GoOnlineRequestDSL {
    public var latitude: Double? = null

    public var longitude: Double? = null

    public fun build(): GoOnlineRequest {
        val msg = GoOnlineRequest.createPartial(
            latitude ?: 0.0,
            longitude ?: 0.0,
        )

        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
