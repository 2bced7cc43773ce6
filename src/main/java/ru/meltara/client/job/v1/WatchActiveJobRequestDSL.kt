/*
 * Builds an empty WatchActiveJobRequest; the check in build cannot fail, because isInitialized is
 * always true.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class WatchActiveJobRequestDSL {
    public fun build(): WatchActiveJobRequest {
        val msg = WatchActiveJobRequest.createPartial()
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
