/*
 * Builds an empty GetUpcomingOrdersRequest, throwing UninitializedMessageException if it reports
 * itself uninitialized.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetUpcomingOrdersRequestDSL {
  public fun `build`(): GetUpcomingOrdersRequest {
    val msg = GetUpcomingOrdersRequest()
    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
