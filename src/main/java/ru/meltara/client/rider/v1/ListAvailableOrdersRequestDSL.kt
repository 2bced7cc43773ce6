package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class ListAvailableOrdersRequestDSL internal constructor() {
  /**
   * Builds the object of type ListAvailableOrdersRequest. If not all required fields have been
   * initialized, an exception is thrown.
   **/
  public fun build(): ListAvailableOrdersRequest {
    // The message has no fields and no unknown fields. isInitialized is always true, so the check
    // below never throws.
    val msg = ListAvailableOrdersRequest.createPartial()

    if (!msg.isInitialized) throw UninitializedMessageException(msg)

    return msg
   }
}
