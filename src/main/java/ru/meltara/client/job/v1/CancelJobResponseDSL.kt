/*
 * Collects an optional job and builds a CancelJobResponse, throwing UninitializedMessageException
 * when the result is not initialized.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class CancelJobResponseDSL {
    public var job: Job? = null

    public fun build(): CancelJobResponse {
        val msg = CancelJobResponse.createPartial(job)

        if (!msg.isInitialized) throw UninitializedMessageException(msg)

        return msg
    }
}
