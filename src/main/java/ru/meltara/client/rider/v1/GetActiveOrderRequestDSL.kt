/*
 * Builds a GetActiveOrderRequest with no unknown fields, since the message declares no fields to
 * set.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetActiveOrderRequestDSL {
  public fun build(): GetActiveOrderRequest {
    val msg = GetActiveOrderRequest.createPartial()

    if (!msg.isInitialized) throw UninitializedMessageException(msg)

    return msg
  }
}
