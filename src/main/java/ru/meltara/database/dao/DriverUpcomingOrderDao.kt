/*
 * Room access to the cached upcoming orders: list reads them by sort_order, and replaceAll swaps
 * the whole set at once.
 */
package ru.meltara.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import ru.meltara.database.entity.DriverUpcomingOrderEntity

@Dao
interface DriverUpcomingOrderDao {
    @Query("SELECT * FROM driver_upcoming_orders ORDER BY sort_order ASC")
    suspend fun list(): List<DriverUpcomingOrderEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(entities: List<DriverUpcomingOrderEntity>)

    @Query("DELETE FROM driver_upcoming_orders")
    suspend fun deleteAll()

    /**
     * Delete and insert run in one transaction, so readers never see a half-replaced list; an
     * empty input just leaves the table empty.
     */
    @Transaction
    suspend fun replaceAll(entities: List<DriverUpcomingOrderEntity>) {
        deleteAll()
        if (entities.isEmpty()) return
        upsertAll(entities)
    }
}
