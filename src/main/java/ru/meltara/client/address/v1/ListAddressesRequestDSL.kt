/*
 * Builds a ListAddressesRequest from createPartial's defaults and throws
 * UninitializedMessageException if the result reports itself as not initialized.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * DSL class for building instances of ListAddressesRequest
 */
public class ListAddressesRequestDSL {
  public fun build(): ListAddressesRequest {
    val msg = ListAddressesRequest.createPartial()
    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
