/*
 * Place search with a readiness lifecycle (isReady, ensureReady, unload) alongside text search,
 * nearest-place and nearest-street lookups by latitude and longitude, and settlement listing.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.PlaceSearchRequest
import ru.meltara.domain.model.PlaceSearchResult

interface PlaceSearchRepository {
    suspend fun isReady(): Boolean
    suspend fun ensureReady(): Result<Unit>
    suspend fun unload()
    suspend fun search(request: PlaceSearchRequest): Result<List<PlaceSearchResult>>
    /**
     * The radius defaults to 100 meters, and a successful result may carry null.
     */
    suspend fun findNearest(latitude: Double, longitude: Double, radiusMeters: Double = 100.0): Result<PlaceSearchResult?>
    suspend fun findNearestStreet(latitude: Double, longitude: Double, radiusMeters: Double = 100.0): Result<PlaceSearchResult?>
    suspend fun listSettlements(): Result<List<String>>
}
