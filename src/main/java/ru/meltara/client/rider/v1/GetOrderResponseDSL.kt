/*
 * A mutable builder that turns the chosen order into a GetOrderResponse, throwing
 * UninitializedMessageException if that result is not initialized.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetOrderResponseDSL {
  public var order: OrderOffer? = null

  public fun `build`(): GetOrderResponse {
    val msg = GetOrderResponse(order = order)
    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
