/*
 * Builds a GetActiveOrderResponse from a mutable order and throws UninitializedMessageException
 * when a set order is incomplete.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetActiveOrderResponseDSL {
  public var `order`: ActiveOrder? = null

  public fun build(): GetActiveOrderResponse {
    val msg = GetActiveOrderResponse.createPartial(`order`)

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
