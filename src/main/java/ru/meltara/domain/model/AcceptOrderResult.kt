/*
 * Outcome of an attempt to accept an order offer, as one of four closed cases.
 */
package ru.meltara.domain.model

sealed interface AcceptOrderResult {
    /**
     * The only success case; assignment defaults to Current when the caller omits it.
     */
    data class Accepted(
        val order: OrderOffer,
        val assignment: OrderAssignment = OrderAssignment.Current
    ) : AcceptOrderResult

    data object ActiveOrderExists : AcceptOrderResult

    data object Taken : AcceptOrderResult

    data object Unavailable : AcceptOrderResult
}
