/*
 * Wraps the repository's package-job creation as one callable step, passing the stops, package
 * details, idempotency key and schedule through unchanged and returning its Result.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.PackageDetails
import ru.meltara.domain.model.Stop
import ru.meltara.domain.repository.ClientJobRepository

class CreatePackageJobUseCase(
    private val repository: ClientJobRepository,
) {
    /**
     * scheduledAtEpochMs is 0L when the caller omits it.
     */
    suspend operator fun invoke(
        pickup: Stop,
        dropoff: Stop,
        packageDetails: PackageDetails,
        idempotencyKey: String,
        scheduledAtEpochMs: Long = 0L,
    ): Result<ClientJob> = repository.createPackageJob(pickup, dropoff, packageDetails, idempotencyKey, scheduledAtEpochMs)
}
