/*
 * Gives builder-style code a nullable `filter` slot and builds a `GetDriverOrdersRequest` from it.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetDriverOrdersRequestDSL {
  public var filter: DriverOrderHistoryFilter? = null

  @PublishedApi
  internal fun build(): GetDriverOrdersRequest {
    // A filter that was never assigned becomes the unspecified value, which is then left out when
    // the message is serialized.
    val msg = GetDriverOrdersRequest.createPartial(filter ?:
        DriverOrderHistoryFilter.DriverOrderHistoryFilterUnspecified)
    if(!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
