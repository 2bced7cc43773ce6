/*
 * Registers or removes a live activity token keyed by job id.
 */
package ru.meltara.domain.repository

interface LiveActivityTokenRepository {
    suspend fun register(jobId: String, activityToken: String): Result<Unit>
    suspend fun unregister(jobId: String): Result<Unit>
}
