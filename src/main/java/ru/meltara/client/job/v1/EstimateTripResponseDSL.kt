/*
 * Holds an optional estimate in a mutable builder and turns it into an EstimateTripResponse.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class EstimateTripResponseDSL {
  public var estimate: ru.meltara.client.job.v1.TripEstimate? = null

  public fun build(): ru.meltara.client.job.v1.EstimateTripResponse {
    // A null estimate stays unset, so isEstimateSet is false and serialization omits the field.
    val msg = EstimateTripResponse.createPartial(estimate)

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
