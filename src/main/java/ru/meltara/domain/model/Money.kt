/*
 * Holds an amount as a Long count of minor units together with a currency string.
 */
package ru.meltara.domain.model

data class Money(
    val amountMinor: Long,
    val currency: String,
)
