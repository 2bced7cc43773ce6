package ru.meltara.feature.addresses.settlement

/**
 * One row of the settlement picker. [id] is the fare settlement's id; it is blank when a place name
 * has no fare settlement of the same name.
 */
data class SettlementRow(
    val id: String,
    val name: String,
)
