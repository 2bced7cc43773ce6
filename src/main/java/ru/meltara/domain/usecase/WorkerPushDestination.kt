/*
 * Lists where a worker push can navigate; every case except AvailableList carries a job id.
 */
package ru.meltara.domain.usecase

/** Назначения перехода исполнителя по push. */
sealed interface WorkerPushDestination {
    data object AvailableList : WorkerPushDestination
    data class OfferDetails(val jobId: String) : WorkerPushDestination
    data class ActiveOrder(val jobId: String) : WorkerPushDestination
    data class History(val jobId: String) : WorkerPushDestination
}
