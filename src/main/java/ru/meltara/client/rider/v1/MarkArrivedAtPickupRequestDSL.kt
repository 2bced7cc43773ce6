/*
 * A mutable builder whose build() turns a null orderId into an empty string, so leaving it unset
 * and setting it empty encode the same way.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class MarkArrivedAtPickupRequestDSL {
  public var orderId: String? = null

  public fun build(): MarkArrivedAtPickupRequest {
    val msg = MarkArrivedAtPickupRequest.createPartial(
      orderId = orderId ?: "",
    )
    if (!msg.isInitialized) throw UninitializedMessageException(msg)
    return msg
  }
}
