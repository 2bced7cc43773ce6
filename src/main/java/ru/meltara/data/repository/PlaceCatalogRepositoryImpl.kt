/*
 * Adapts a place search source into the place catalog. Every query first calls ensureReady on the
 * source and, on failure, returns early with the cause converted by toAppFailure; it then forwards
 * the call and converts that call's failures the same way. Results that toPlaceOrNull turns into
 * null are dropped from lists or returned as a null place. Catalog metadata always comes from
 * sqliteMeta, not from the source.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.meltara.data.error.toAppFailure
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.Place
import ru.meltara.domain.model.PlaceCatalogMeta
import ru.meltara.domain.model.PlaceSearchRequest
import ru.meltara.domain.repository.PlaceCatalogRepository
import ru.meltara.domain.repository.PlaceSearchRepository

class PlaceCatalogRepositoryImpl(
    private val placeSearch: PlaceSearchRepository,
) : PlaceCatalogRepository {

    /**
     * Lets only one sync run ensureReady at a time; the query methods do not take this lock.
     */
    private val syncMutex = Mutex()

    /**
     * Only checks readiness and never calls ensureReady, so it does not prepare the source and
     * returns null while the source is not ready.
     */
    override suspend fun getLocalMeta(): PlaceCatalogMeta? =
        if (placeSearch.isReady()) sqliteMeta() else null

    override suspend fun sync(): Result<PlaceCatalogMeta> = syncMutex.withLock {
        placeSearch.ensureReady().fold(
            onSuccess = {
                Result.success(sqliteMeta())
            },
            onFailure = { cause ->
                Result.failure(cause.toAppFailure())
            },
        )
    }

    override suspend fun search(request: PlaceSearchRequest): Result<List<Place>> {
        // The non-local return inside getOrElse ends the query here, so the search is never run
        // after a failed readiness check.
        placeSearch.ensureReady().getOrElse { cause ->
            return Result.failure(cause.toAppFailure())
        }
        // Three raw results where one converts to null yield a list of two places.
        return placeSearch.search(request)
            .map { places -> places.mapNotNull { it.toPlaceOrNull() } }
            .fold(
                onSuccess = { Result.success(it) },
                onFailure = { Result.failure(it.toAppFailure()) },
            )
    }

    override suspend fun findNearest(
        point: GeoPoint,
        radiusMeters: Double,
    ): Result<Place?> {
        placeSearch.ensureReady().getOrElse { cause ->
            return Result.failure(cause.toAppFailure())
        }
        // A missing nearest result and a found one that toPlaceOrNull cannot convert both come
        // back as success with null.
        return placeSearch.findNearest(point.latitude, point.longitude, radiusMeters)
            .fold(
                onSuccess = { Result.success(it?.toPlaceOrNull()) },
                onFailure = { Result.failure(it.toAppFailure()) },
            )
    }

    override suspend fun findNearestStreet(
        point: GeoPoint,
        radiusMeters: Double,
    ): Result<Place?> {
        placeSearch.ensureReady().getOrElse { cause ->
            return Result.failure(cause.toAppFailure())
        }
        return placeSearch.findNearestStreet(point.latitude, point.longitude, radiusMeters)
            .fold(
                onSuccess = { Result.success(it?.toPlaceOrNull()) },
                onFailure = { Result.failure(it.toAppFailure()) },
            )
    }

    override suspend fun listSettlements(): Result<List<String>> {
        placeSearch.ensureReady().getOrElse { cause ->
            return Result.failure(cause.toAppFailure())
        }
        return placeSearch.listSettlements().fold(
            onSuccess = { Result.success(it) },
            onFailure = { Result.failure(it.toAppFailure()) },
        )
    }

    /**
     * Metadata is fixed rather than read from the database, so placeCount is always 0.
     */
    private fun sqliteMeta() = PlaceCatalogMeta(
        datasetVersion = "places.sqlite",
        placeCount = 0,
        attribution = "GAR/FIAS",
    )
}
