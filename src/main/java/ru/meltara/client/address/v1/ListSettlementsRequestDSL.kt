/*
 * Builds a ListSettlementsRequest with an empty unknown-field list; the initialization check
 * passes because that message's isInitialized is always true.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * DSL class for building instances of ListSettlementsRequest
 */
public class ListSettlementsRequestDSL {
  public fun build(): ListSettlementsRequest {
    val msg = ListSettlementsRequest.createPartial()
    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
