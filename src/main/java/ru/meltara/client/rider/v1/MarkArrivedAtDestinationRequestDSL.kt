/*
 * Collects orderId in a nullable property and turns it into a request. A null value becomes an
 * empty string, which serialize then leaves out.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class MarkArrivedAtDestinationRequestDSL {
  public var orderId: String? = null

  public fun build(): MarkArrivedAtDestinationRequest {
    val msg = MarkArrivedAtDestinationRequest.createPartial(
      orderId = orderId ?: "",
    )
    if (!msg.isInitialized) throw UninitializedMessageException(msg)
    return msg
  }
}
