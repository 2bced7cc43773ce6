/*
 * One earnings row per order type, with an amount in minor units, display text and an order count.
 */
package ru.meltara.api.rider

data class EarningsByTypeDto(
    val type: OrderTypeDto,
    val amountMinor: Long,
    val amountDisplay: String,
    val orderCount: Int,
)
