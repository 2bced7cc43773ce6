/*
 * Gathers the three cancellation strings in a mutable builder and builds a
 * CancelActiveOrderRequest, mapping any field left null to the empty string, which the message
 * treats as absent.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class CancelActiveOrderRequestDSL() {
  public var orderId: String? = null

  public var reasonCode: String? = null

  public var reasonNote: String? = null

  public fun build(): CancelActiveOrderRequest {
    val msg =  CancelActiveOrderRequest.createPartial(
      orderId = orderId ?: "",
      reasonCode = reasonCode ?: "",
      reasonNote = reasonNote ?: ""
    )

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
