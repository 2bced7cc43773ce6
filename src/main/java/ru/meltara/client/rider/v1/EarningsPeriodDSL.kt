/*
 * Collects field values in nullable properties and turns them into an EarningsPeriod on build. A
 * property left null becomes that field's default, so leaving it unset or setting it to zero or
 * empty gives the same message.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class EarningsPeriodDSL {
  /**
   * Сумма в минорных единицах валюты
   */
  public var amountMinor: Long? = null

  /**
   * Форматированная сумма
   */
  public var amountDisplay: String? = null

  /**
   * Количество заказов
   */
  public var orderCount: Int? = null

  /**
   * Средний чек
   */
  public var averageDisplay: String? = null

  public fun build(): EarningsPeriod {
    val msg = EarningsPeriod.createPartial(
      amountMinor = this.amountMinor ?: 0L,
      amountDisplay = this.amountDisplay ?: "",
      orderCount = this.orderCount ?: 0,
      averageDisplay = this.averageDisplay ?: "",
    )

    // isInitialized is constant true for EarningsPeriod, so this check passes for every
    // combination of values.
    if (!msg.isInitialized) throw UninitializedMessageException(msg)

    return msg
  }
}
