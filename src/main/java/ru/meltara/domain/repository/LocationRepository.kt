/*
 * Exposes location access state, permission requests, a one-shot current position and a stream of
 * position updates.
 */
package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.LocationAccessState

interface LocationRepository {
    /**
     * Both permission checks are derived from accessState(), so an implementation only has to
     * supply that one method.
     */
    fun hasPermission(): Boolean = accessState() == LocationAccessState.Authorized

    fun canRequestPermission(): Boolean = accessState() == LocationAccessState.NotDetermined

    fun accessState(): LocationAccessState

    suspend fun requestPermission(): Boolean

    suspend fun current(): Result<GeoPoint>
    fun updates(): Flow<GeoPoint>
}
