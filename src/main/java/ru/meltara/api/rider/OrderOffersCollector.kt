package ru.meltara.api.rider

import kotlinx.coroutines.flow.FlowCollector

/** Forwards order-offer DTO lists to the outer flow collector. */
internal class OrderOffersCollector(
    private val downstream: FlowCollector<List<OrderOfferDto>>,
) : FlowCollector<List<OrderOfferDto>> {
    /**
     * Passes the list through unchanged and suspends until downstream accepts it.
     */
    override suspend fun emit(value: List<OrderOfferDto>): Unit =
        downstream.emit(value)
}
