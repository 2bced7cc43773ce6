/*
 * Collects ops in a mutable list and builds a SyncAddressesRequest from a copy of it, throwing
 * UninitializedMessageException if any op is uninitialized.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class SyncAddressesRequestDSL {
  public val opsList: MutableList<AddressSyncOp> = mutableListOf()

  public fun build(): SyncAddressesRequest {
    val msg = SyncAddressesRequest.createPartial(
      opsList = opsList.toList(),
    )

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
