/*
 * Place catalog that lists settlements, searches places, finds the nearest place or street to a
 * point, syncs the catalog and reads locally stored metadata.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.Place
import ru.meltara.domain.model.PlaceCatalogMeta
import ru.meltara.domain.model.PlaceSearchRequest

interface PlaceCatalogRepository {
    suspend fun listSettlements(): Result<List<String>>
    suspend fun search(request: PlaceSearchRequest): Result<List<Place>>
    /**
     * Both nearest lookups default to a 100 meter radius, and a successful result may carry null.
     */
    suspend fun findNearest(point: GeoPoint, radiusMeters: Double = 100.0): Result<Place?>
    suspend fun findNearestStreet(point: GeoPoint, radiusMeters: Double = 100.0): Result<Place?>

    suspend fun sync(): Result<PlaceCatalogMeta>

    suspend fun getLocalMeta(): PlaceCatalogMeta?
}
