package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetUpcomingOrdersResponseDSL internal constructor() {
  /**
   * List of upcoming scheduled orders
   **/
  public val ordersList: MutableList<DriverOrder> = mutableListOf()

  /**
   * Builds the object of type GetUpcomingOrdersResponse. If not all required fields have been
   * initialized, an exception is thrown.
   **/
  public fun build(): GetUpcomingOrdersResponse {
    // The built message carries no unknown fields. It throws when any order is not initialized.
    val msg = GetUpcomingOrdersResponse.createPartial(ordersList.toList())

    if (!msg.isInitialized) throw UninitializedMessageException(msg)

    return msg
   }
}
