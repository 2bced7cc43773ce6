/*
 * Searches catalog places through PlaceCatalogRepository.search; the second invoke only builds a
 * PlaceSearchRequest from loose arguments, with limit 20 and no settlement or point by default,
 * and hands it to the first.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.Place
import ru.meltara.domain.model.PlaceSearchRequest
import ru.meltara.domain.repository.PlaceCatalogRepository

/**
 * Поиск мест из каталога ([PlaceCatalogRepository]).
 */
class SearchPlacesUseCase(private val repository: PlaceCatalogRepository) {

    /**
     * Passes the request through; any failure comes back inside the Result.
     */
    suspend operator fun invoke(request: PlaceSearchRequest): Result<List<Place>> =
        repository.search(request)

    /** Удобная сигнатура для вызывающих, оперирующих сырым запросом. */
    suspend operator fun invoke(
        query: String,
        limit: Int = 20,
        settlement: String? = null,
        near: GeoPoint? = null,
    ): Result<List<Place>> = invoke(
        PlaceSearchRequest(query = query, settlement = settlement, near = near, limit = limit)
    )
}
