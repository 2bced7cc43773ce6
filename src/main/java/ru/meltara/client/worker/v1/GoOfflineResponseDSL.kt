/*
 * Builder holding an optional worker; build passes it to createPartial and throws
 * UninitializedMessageException if the result is not initialized.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GoOfflineResponseDSL {
    public var worker: Worker? = null

    public fun build(): GoOfflineResponse {
        val msg = GoOfflineResponse.createPartial(
            worker,
        )

        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
