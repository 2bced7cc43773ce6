/*
 * Collects addresses in a mutable list and builds a ListAddressesResponse from a copy of it,
 * throwing UninitializedMessageException when any collected address is not initialized.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * DSL class for building instances of ListAddressesResponse
 */
public class ListAddressesResponseDSL {
  public val addressesList: MutableList<Address> = mutableListOf()

  public fun build(): ListAddressesResponse {
    val msg = ListAddressesResponse.createPartial(addressesList.toList())
    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
