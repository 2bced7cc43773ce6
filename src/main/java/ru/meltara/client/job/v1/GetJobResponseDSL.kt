/*
 * Builds a GetJobResponse from a nullable job, leaving it unset when null and throwing if
 * uninitialized.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetJobResponseDSL {
  public var job: Job? = null

  public fun build(): GetJobResponse {
    val msg = GetJobResponse.createPartial(
        job = job,
    )

    if(!msg.isInitialized) throw UninitializedMessageException(msg)

    return msg
  }
}
