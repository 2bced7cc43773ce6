/*
 * Holds an optional job ID in a mutable builder and turns it into a GetJobRequest.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetJobRequestDSL {
  public var jobId: String? = null

  public fun build(): ru.meltara.client.job.v1.GetJobRequest {
    // A null jobId becomes the empty string, which serialize leaves off the wire.
    val msg = GetJobRequest.createPartial(jobId = jobId ?: "")

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
