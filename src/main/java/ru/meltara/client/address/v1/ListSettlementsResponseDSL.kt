/*
 * Builds a ListSettlementsResponse from a mutable settlements list. The list is copied at build
 * time, and the result is rejected if any settlement is uninitialized.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class ListSettlementsResponseDSL {
  public val settlementsList: MutableList<Settlement> = kotlin.collections.mutableListOf()

  public fun build(): ListSettlementsResponse {
    val msg = ListSettlementsResponse.createPartial(
      settlementsList = settlementsList.toList(),
    )

    if (!msg.isInitialized) throw UninitializedMessageException(msg)

    return msg
  }
}
