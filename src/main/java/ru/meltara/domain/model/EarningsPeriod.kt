/*
 * Summarizes earnings for a period: display-ready amount and average strings plus an order count.
 */
package ru.meltara.domain.model

data class EarningsPeriod(
    val amountDisplay: String,
    val orderCount: Int,
    val averageDisplay: String,
)
