/*
 * A mutable builder for StartEnRouteRequest. Any property still null at build time takes the
 * message default, and the result is checked with isInitialized before it is returned.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class StartEnRouteRequestDSL {
  public var orderId: String? = null
  public var minutes: Int? = null

  public fun build(): StartEnRouteRequest {
    val msg = StartEnRouteRequest.createPartial(
      orderId = orderId ?: "",
      minutes = minutes ?: 0
    )

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
