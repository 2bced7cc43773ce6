/*
 * Asks the place catalog for the nearest street to a point and returns its Result unchanged; a
 * success may hold null.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.Place
import ru.meltara.domain.model.PlaceProximity
import ru.meltara.domain.repository.PlaceCatalogRepository

class FindNearestStreetUseCase(private val repository: PlaceCatalogRepository) {
    /**
     * If the caller omits the radius, PlaceProximity.streetContextRadiusMeters is used.
     */
    suspend operator fun invoke(
        point: GeoPoint,
        radiusMeters: Double = PlaceProximity.streetContextRadiusMeters
    ): Result<Place?> = repository.findNearestStreet(point, radiusMeters)
}
