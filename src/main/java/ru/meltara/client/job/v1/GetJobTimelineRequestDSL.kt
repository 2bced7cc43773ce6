/*
 * Collects an optional jobId and builds a GetJobTimelineRequest, with null becoming an empty
 * string that serialization omits.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetJobTimelineRequestDSL {
  public var jobId: String? = null

  public fun build(): GetJobTimelineRequest {
    val msg = GetJobTimelineRequest.createPartial(
        jobId = jobId ?: "",
    )

    if(!msg.isInitialized) throw UninitializedMessageException(msg)

    return msg
  }
}
