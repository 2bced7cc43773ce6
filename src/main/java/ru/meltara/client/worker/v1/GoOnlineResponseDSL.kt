/*
 * Mutable builder: set worker, then build() produces a GoOnlineResponse, throwing
 * UninitializedMessageException when the worker reports itself uninitialized; leaving worker null
 * leaves the field unset.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GoOnlineResponseDSL {
    public var worker: Worker? = null

    public fun build(): GoOnlineResponse {
        val msg = GoOnlineResponse.createPartial(worker)
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
        return msg
    }
}
