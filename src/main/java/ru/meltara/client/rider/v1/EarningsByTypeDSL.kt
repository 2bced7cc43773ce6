/*
 * Mutable builder whose nullable properties mean "unset". build() turns each null into the
 * protobuf default and creates the message through createPartial.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class EarningsByTypeDSL {
  public var type: OrderType? = null

  public var amountMinor: kotlin.Long? = null

  public var amountDisplay: kotlin.String? = null

  public var orderCount: kotlin.Int? = null

  public fun build(): EarningsByType {
    val msg = EarningsByType.createPartial(
      type = type ?: OrderType.OrderTypeUnspecified,
      amountMinor = amountMinor ?: 0L,
      amountDisplay = amountDisplay ?: "",
      orderCount = orderCount ?: 0,
    )
    // Throws UninitializedMessageException when the built message reports it is not initialized.
    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
