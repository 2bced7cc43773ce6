/*
 * A mutable builder for SetPickupEtaRequest. Its properties start as null, and build replaces any
 * left unset with the message's defaults before creating the message.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class SetPickupEtaRequestDSL {
  public var orderId: String? = null
  public var minutes: Int? = null

  public fun build(): SetPickupEtaRequest {
    val msg = SetPickupEtaRequest.createPartial(
      orderId = orderId ?: "",
      minutes = minutes ?: 0
    )

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
