/*
 * Finds the catalog place nearest a point within a radius that defaults to 18.0 metres, delegating
 * to the repository. A successful Result may hold null.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.Place
import ru.meltara.domain.repository.PlaceCatalogRepository

class FindNearestPlaceUseCase(
    private val repository: PlaceCatalogRepository,
) {
    suspend operator fun invoke(
        point: GeoPoint,
        radiusMeters: Double = 18.0,
    ): Result<Place?> = repository.findNearest(point, radiusMeters)
}
