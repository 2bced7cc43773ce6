/*
 * A mutable builder for CreateJobResponse: set job, then build passes it to createPartial and
 * throws UninitializedMessageException if the result reports isInitialized false.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class CreateJobResponseDSL internal constructor() {
    public var job: ru.meltara.client.job.v1.Job? = null

    public fun build(): ru.meltara.client.job.v1.CreateJobResponse = ru.meltara.client.job.v1.CreateJobResponse.Companion.createPartial(
        job = job,
    ).also { msg ->
        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }
    }
}
