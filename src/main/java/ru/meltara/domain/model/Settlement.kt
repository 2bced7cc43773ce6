/*
 * Plain value type for a settlement: identifier, name, base price and sort position.
 */
package ru.meltara.domain.model

data class Settlement(
    val id: String,
    val name: String,
    val basePriceMinor: Long,
    val sortOrder: Int,
)
