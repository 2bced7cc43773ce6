/*
 * Declares the Room DAO for driver_history_orders. Reads and deletes filter by status, and listed
 * rows come back in ascending sort_order. replaceByStatuses clears the given statuses and then
 * upserts the new rows in one transaction.
 */
package ru.meltara.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.meltara.database.entity.DriverHistoryOrderEntity

@Dao
interface DriverHistoryOrderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(entities: List<DriverHistoryOrderEntity>)

    @Transaction
    suspend fun replaceByStatuses(
        statuses: List<String>,
        entities: List<DriverHistoryOrderEntity>,
    ) {
        // One status uses the equality query and several use IN; e.g. listOf("a") leads to
        // deleteByStatus("a").
        if (statuses.size == 1) {
            deleteByStatus(statuses.single())
        } else {
            deleteByStatuses(statuses)
        }
        // With an empty list, the rows for those statuses are cleared and nothing is added.
        if (entities.isEmpty()) return
        upsertAll(entities)
    }

    @Query("SELECT * FROM driver_history_orders WHERE status = :status ORDER BY sort_order ASC")
    suspend fun listByStatus(status: String): List<DriverHistoryOrderEntity>

    @Query("SELECT * FROM driver_history_orders WHERE status IN (:statuses) ORDER BY sort_order ASC")
    suspend fun listByStatuses(statuses: List<String>): List<DriverHistoryOrderEntity>

    /**
     * LIMIT 1 with a nullable return type gives null when no row has this id.
     */
    @Query("SELECT * FROM driver_history_orders WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): DriverHistoryOrderEntity?

    @Query("DELETE FROM driver_history_orders WHERE status = :status")
    suspend fun deleteByStatus(status: String)

    @Query("DELETE FROM driver_history_orders WHERE status IN (:statuses)")
    suspend fun deleteByStatuses(statuses: List<String>)

    @Query("DELETE FROM driver_history_orders")
    suspend fun deleteAll()
}
