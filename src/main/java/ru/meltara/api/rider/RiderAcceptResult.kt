/*
 * A sealed outcome type, so when expressions can cover all four cases without an else branch.
 */
package ru.meltara.api.rider

sealed interface RiderAcceptResult {
    /**
     * Only Accepted carries data: the order and its assignment.
     */
    data class Accepted(
        val order: OrderOfferDto,
        val assignment: OrderAssignmentDto,
    ) : RiderAcceptResult

    data object AlreadyAssigned : RiderAcceptResult

    data object ActiveOrderExists : RiderAcceptResult

    data object Unavailable : RiderAcceptResult
}
