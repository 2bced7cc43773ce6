/*
 * Holds earnings for three periods; the type breakdown and recent entries default to empty.
 */
package ru.meltara.domain.model

data class DriverEarnings(
    val today: EarningsPeriod,
    val week: EarningsPeriod,
    val month: EarningsPeriod,
    val byType: List<EarningsByType> = emptyList(),
    val recent: List<EarningsEntry> = emptyList(),
)
