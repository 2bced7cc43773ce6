/*
 * Picks which worker screen a job push opens by checking data sources in a fixed order and
 * stopping at the first one that decides. An id that is not UUID-shaped goes straight to the
 * available list without any lookups. If the order lookup succeeds, offer details open. After a
 * NotFound or Forbidden lookup, the search moves on to current, upcoming and then all history
 * orders. Any other failure ends resolution, so later sources are not queried, and typeHint is
 * never read.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.DriverOrderHistoryFilter
import ru.meltara.domain.model.OrderStatus
import ru.meltara.domain.model.asAppFailure

/** Resolves which worker screen a job push notification should open. */
class ResolveWorkerPushDestination(
    private val getOrder: GetOrderUseCase,
    private val getCurrent: GetCurrentOrdersUseCase,
    private val getUpcoming: GetUpcomingOrdersUseCase,
    private val getHistory: GetDriverOrdersUseCase,
) {
    suspend fun resolve(
        jobId: String,
        typeHint: String? = null,
    ): Result<WorkerPushDestination> {
        // Trimming lets a padded id such as " <uuid>\n" still match the anchored 8-4-4-4-12 hex
        // pattern.
        val id = jobId.trim()
        if (!JOB_ID.matches(id)) {
            return Result.success(WorkerPushDestination.AvailableList)
        }
        val offer = getOrder(id)
        if (offer.isSuccess) {
            return Result.success(WorkerPushDestination.OfferDetails(id))
        }
        val offerFailure = offer.exceptionOrNull()?.asAppFailure() ?: AppFailure.Unknown
        // NotFound or Forbidden means the job is not an open offer here but may still be one of
        // this worker's orders; other failures are returned unchanged.
        if (offerFailure != AppFailure.NotFound && offerFailure != AppFailure.Forbidden) {
            return Result.failure(offerFailure)
        }

        val current = getCurrent()
        if (current.isFailure) {
            return Result.failure(current.exceptionOrNull() ?: AppFailure.Unknown)
        }
        if (current.getOrThrow().any { it.id == id }) {
            return Result.success(WorkerPushDestination.ActiveOrder(id))
        }

        val upcoming = getUpcoming()
        if (upcoming.isFailure) {
            return Result.failure(upcoming.exceptionOrNull() ?: AppFailure.Unknown)
        }
        if (upcoming.getOrThrow().any { it.id == id }) {
            return Result.success(WorkerPushDestination.ActiveOrder(id))
        }

        val history = getHistory(DriverOrderHistoryFilter.All)
        if (history.isFailure) {
            return Result.failure(history.exceptionOrNull() ?: AppFailure.Unknown)
        }
        // An id that appears in no list falls back to the available list instead of failing.
        val row = history.getOrThrow().firstOrNull { it.id == id }
            ?: return Result.success(WorkerPushDestination.AvailableList)

        // Completed or Canceled orders open history, Unspecified falls back to the list, and every
        // other status counts as active.
        val destination = when (row.status) {
            OrderStatus.Completed, OrderStatus.Canceled ->
                WorkerPushDestination.History(id)
            OrderStatus.Unspecified ->
                WorkerPushDestination.AvailableList
            else -> WorkerPushDestination.ActiveOrder(id)
        }
        return Result.success(destination)
    }

    private companion object {
        val JOB_ID = Regex(
            "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$",
        )
    }
}
