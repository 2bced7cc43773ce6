/*
 * Records one worker inbox entry by forwarding all arguments, in order, to the worker inbox
 * repository.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.OrderType
import ru.meltara.domain.model.WorkerInboxKind
import ru.meltara.domain.repository.WorkerInboxRepository

class RecordWorkerInboxUseCase(
    private val repository: WorkerInboxRepository,
) {
    /**
     * Destination and price default to empty strings and orderType defaults to Unspecified, while
     * createdAtEpochMs has no default.
     */
    suspend operator fun invoke(
        kind: WorkerInboxKind,
        jobId: String,
        pickup: String,
        destination: String = "",
        price: String = "",
        orderType: OrderType = OrderType.Unspecified,
        createdAtEpochMs: Long,
    ) {
        repository.record(kind, jobId, pickup, destination, price, orderType, createdAtEpochMs)
    }
}
