/*
 * Mutable builder for WatchActiveJobResponse: a null hasJob becomes false, a null job stays unset,
 * and build throws UninitializedMessageException if the job is not initialized.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class WatchActiveJobResponseDSL {
  public var job: Job? = null

  public var hasJob: Boolean? = null

  public fun build(): WatchActiveJobResponse {
      val msg = WatchActiveJobResponse.createPartial(
          job = job,
          hasJob = hasJob ?: false
      )

      if (!msg.isInitialized) {
          throw UninitializedMessageException(message = msg)
      }

      return msg
  }
}
