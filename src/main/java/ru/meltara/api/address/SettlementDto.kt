/*
 * Settlement entry returned by listSettlements, with sort order and base price.
 */
package ru.meltara.api.address

data class SettlementDto(
    val settlementId: String,
    val name: String,
    val basePriceMinor: Long,
    val sortOrder: Int
)
