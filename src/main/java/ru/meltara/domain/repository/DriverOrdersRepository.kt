/*
 * Declares access to a driver's orders and earnings. Upcoming orders come both as a live stream
 * and as a one-shot fetch, and most outcomes are wrapped in Result.
 */
package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow

import ru.meltara.domain.model.DriverEarnings
import ru.meltara.domain.model.DriverOrder
import ru.meltara.domain.model.DriverOrderHistoryFilter

interface DriverOrdersRepository {
    fun watchUpcoming(): Flow<Result<List<DriverOrder>>>

    suspend fun listHistory(filter: DriverOrderHistoryFilter): Result<List<DriverOrder>>

    suspend fun listUpcoming(): Result<List<DriverOrder>>

    /**
     * Unlike the other calls, this returns a nullable order rather than a Result.
     */
    suspend fun getHistoryOrder(orderId: String): DriverOrder?

    suspend fun cancelScheduled(
        orderId: String,
        idempotencyKey: String? = null
    ): Result<DriverOrder>

    suspend fun getEarnings(): Result<DriverEarnings>
}
