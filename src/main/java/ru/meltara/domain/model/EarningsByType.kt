/*
 * One order type's earnings as display text, with its order count.
 */
package ru.meltara.domain.model

data class EarningsByType(
    val type: OrderType,
    val amountDisplay: String,
    val orderCount: Int
)
