/*
 * Holds one completed order's earnings record; price stays preformatted text, completion time in
 * epoch milliseconds.
 */
package ru.meltara.domain.model

data class EarningsEntry(
    val orderId: String,
    val type: OrderType,
    val pickup: String,
    val destination: String,
    val price: String,
    val completedAtEpochMs: Long,
)
