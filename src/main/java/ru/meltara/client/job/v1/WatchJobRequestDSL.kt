/*
 * Builder for WatchJobRequest: an unset jobId becomes the empty string, and build checks
 * initialization before returning the message.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class WatchJobRequestDSL internal constructor() {
    public var jobId: String? = null

    public fun build(): WatchJobRequest = WatchJobRequest.createPartial(
        jobId = this.jobId ?: ""
    ).also { msg ->
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
    }
}
