/*
 * Collects an optional order in a mutable builder and turns it into an ActiveOrderResponse,
 * throwing when the nested order is not initialized.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class ActiveOrderResponseDSL() {
  public var order: ru.meltara.client.rider.v1.ActiveOrder? = null

  public fun build(): ActiveOrderResponse {
    val msg =  ActiveOrderResponse.createPartial(
      order = order
    )

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
