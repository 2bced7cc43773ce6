/*
 * Creates a taxi job by handing both stops, the idempotency key and the schedule to the repository
 * and returning its Result as is.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.Stop
import ru.meltara.domain.repository.ClientJobRepository

class CreateTaxiJobUseCase(
    private val repository: ClientJobRepository,
) {
    /**
     * Omitting scheduledAtEpochMs sends 0L.
     */
    suspend operator fun invoke(
        pickup: Stop,
        dropoff: Stop,
        idempotencyKey: String,
        scheduledAtEpochMs: Long = 0L,
    ): Result<ClientJob> = repository.createTaxiJob(pickup, dropoff, idempotencyKey, scheduledAtEpochMs)
}
