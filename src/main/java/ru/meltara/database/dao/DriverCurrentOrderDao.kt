/*
 * Keeps the driver's current order list in driver_current_orders: replaceAll swaps in a new list,
 * list reads it back in stored sort_order, and count gives its size.
 */
package ru.meltara.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.meltara.database.entity.DriverCurrentOrderEntity

@Dao
interface DriverCurrentOrderDao {

    /**
     * Orders keep the list position the caller stored in sort_order.
     */
    @Query("SELECT * FROM driver_current_orders ORDER BY sort_order ASC")
    suspend fun list(): List<DriverCurrentOrderEntity>

    /**
     * Returns 0 when the table is empty.
     */
    @Query("SELECT COUNT(*) FROM driver_current_orders")
    suspend fun count(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(entities: List<DriverCurrentOrderEntity>)

    @Query("DELETE FROM driver_current_orders")
    suspend fun deleteAll()

    /**
     * Clearing and inserting share one transaction, so a failed insert keeps the previous list,
     * and an empty list only clears the table.
     */
    @Transaction
    suspend fun replaceAll(entities: List<DriverCurrentOrderEntity>) {
        deleteAll()
        if (entities.isNotEmpty()) {
            upsertAll(entities)
        }
    }
}
