/*
 * Records one client inbox entry by forwarding every argument to the repository in the same order.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ClientInboxKind
import ru.meltara.domain.model.ClientJobKind
import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.repository.ClientInboxRepository

class RecordClientInboxUseCase(
    private val repository: ClientInboxRepository,
) {
    /**
     * Destination and price default to empty strings and jobKind defaults to Unknown, while
     * orderType and createdAtEpochMs must always be given by the caller.
     */
    suspend operator fun invoke(
        kind: ClientInboxKind,
        jobId: String,
        pickup: String,
        destination: String = "",
        price: String = "",
        orderType: ClientJobType,
        createdAtEpochMs: Long,
        jobKind: ClientJobKind = ClientJobKind.Unknown,
    ) {
        repository.record(kind, jobId, pickup, destination, price, orderType, createdAtEpochMs, jobKind)
    }
}
