/*
 * Gets a trip estimate for a job type between two points from the repository, returning its Result
 * without change.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.TripEstimate
import ru.meltara.domain.repository.ClientJobRepository

class EstimateTripUseCase(private val repository: ClientJobRepository) {
    suspend operator fun invoke(
        type: ClientJobType,
        pickup: GeoPoint,
        dropoff: GeoPoint,
    ): Result<TripEstimate> = repository.estimateTrip(type, pickup, dropoff)
}
