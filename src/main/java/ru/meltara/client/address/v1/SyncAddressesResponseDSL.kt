/*
 * Collects addresses and results in mutable lists and builds a SyncAddressesResponse from copies
 * of them, throwing UninitializedMessageException if any element is uninitialized.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class SyncAddressesResponseDSL {
  public val addressesList: MutableList<Address> = mutableListOf()

  public val resultsList: MutableList<AddressSyncResult> = mutableListOf()

  public fun build(): SyncAddressesResponse {
    val msg = SyncAddressesResponse.createPartial(
      addressesList = addressesList.toList(),
      resultsList = resultsList.toList(),
    )

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
