/*
 * Builder whose single nullable property becomes the orderId of a RejectOfferRequest, with null
 * mapped to the empty string that the message treats as unset.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class RejectOfferRequestDSL {
  public var orderId: String? = null

  public fun build(): RejectOfferRequest {
    val msg = RejectOfferRequest.createPartial(orderId = orderId ?: "")
    if (msg.isInitialized) {
      return msg
    } else {
      throw UninitializedMessageException(msg)
    }
  }
}
