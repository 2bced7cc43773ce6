/*
 * Holds an optional Job and builds a RejectDriverResponse, leaving the job unset when it is null.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class RejectDriverResponseDSL {
    public var job: Job? = null

    public fun build(): RejectDriverResponse {
        val msg = RejectDriverResponse.createPartial(
            this.job,
        )
        // Throws only when a set job reports itself uninitialized, because a null job counts as
        // initialized.
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
