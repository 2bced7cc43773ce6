/*
 * Carries one earnings period's amount, its display text, order count and average display text.
 */
package ru.meltara.api.rider

data class EarningsPeriodDto(
    val amountMinor: Long,
    val amountDisplay: String,
    val orderCount: Int,
    val averageDisplay: String,
)
