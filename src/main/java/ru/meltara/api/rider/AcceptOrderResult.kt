/*
 * Outcomes of accepting an order; only Accepted carries data, with assignment defaulting to
 * Current, while the rest are singletons.
 */
package ru.meltara.api.rider

sealed interface AcceptOrderResult {
    data class Accepted(
        val order: OrderOfferDto,
        val assignment: OrderAssignmentDto = OrderAssignmentDto.Current,
    ) : AcceptOrderResult
    data object Unavailable : AcceptOrderResult
    data object ActiveOrderExists : AcceptOrderResult
    data object Rejected : AcceptOrderResult
}
