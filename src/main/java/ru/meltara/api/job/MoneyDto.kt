/*
 * Immutable value that pairs a whole-number Long amount with a currency string.
 */
package ru.meltara.api.job

data class MoneyDto(
    val amountMinor: Long,
    val currency: String,
)
