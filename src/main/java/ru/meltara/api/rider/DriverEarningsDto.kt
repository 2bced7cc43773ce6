/*
 * Holds a driver's earnings for today, week and month, with per-type and recent lists that default
 * to empty.
 */
package ru.meltara.api.rider

data class DriverEarningsDto(
    val today: EarningsPeriodDto,
    val week: EarningsPeriodDto,
    val month: EarningsPeriodDto,
    val byType: List<EarningsByTypeDto> = emptyList(),
    val recent: List<EarningsEntryDto> = emptyList(),
) {
    companion object {
        fun empty(): DriverEarningsDto {
            // All three periods share this one zero value, and byType and recent keep their empty
            // defaults.
            val zero = EarningsPeriodDto(0L, "+0 ₽", 0, "+0 ₽")
            return DriverEarningsDto(
                today = zero,
                week = zero,
                month = zero,
            )
        }
    }
}
