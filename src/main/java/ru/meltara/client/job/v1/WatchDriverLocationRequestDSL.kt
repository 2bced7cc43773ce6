/*
 * Mutable builder for WatchDriverLocationRequest in which a null jobId becomes the empty string,
 * the value that serialize leaves out.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class WatchDriverLocationRequestDSL {
  public var jobId: String? = null

  public fun build(): WatchDriverLocationRequest {
      val msg = WatchDriverLocationRequest.createPartial(
          jobId = jobId ?: ""
      )

      if (!msg.isInitialized) {
          throw UninitializedMessageException(message = msg)
      }

      return msg
  }
}
