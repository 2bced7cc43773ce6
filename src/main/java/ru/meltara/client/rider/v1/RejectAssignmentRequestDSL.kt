/*
 * Builder that collects optional strings and turns them into a RejectAssignmentRequest, mapping
 * each unset (null) property to the empty string, which the message treats as absent and leaves
 * out when encoding.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class RejectAssignmentRequestDSL {
  public var orderId: String? = null

  public var reasonCode: String? = null

  public var reasonNote: String? = null

  public fun build(): RejectAssignmentRequest {
    val msg =
        RejectAssignmentRequest.createPartial(orderId = orderId ?: "", reasonCode = reasonCode ?: "",
        reasonNote = reasonNote ?: "")
    if (msg.isInitialized) {
      return msg
    } else {
      throw UninitializedMessageException(msg)
    }
  }
}
