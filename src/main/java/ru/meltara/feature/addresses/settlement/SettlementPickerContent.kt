/*
 * Loaded settlement rows plus the index of the selected row.
 */
package ru.meltara.feature.addresses.settlement

data class SettlementPickerContent(
    val settlements: List<SettlementRow>,
    val selectedIndex: Int,
)
