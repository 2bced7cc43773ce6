/*
 * Worker shift state, observed as a flow or fetched once, switched online at a given point or
 * offline, with location sharing fed by a flow of points.
 */
package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.WorkerShift

interface WorkerShiftRepository {
    fun observe(): Flow<WorkerShift>

    suspend fun get(): Result<WorkerShift>

    suspend fun shareLocation(updates: Flow<GeoPoint>): Result<Unit>

    suspend fun goOnline(point: GeoPoint): Result<WorkerShift>

    suspend fun goOffline(): Result<WorkerShift>
}
