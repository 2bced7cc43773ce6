/*
 * Declares Room access to the worker_shift table, where each method defaults to the row with id
 * "current", so callers normally deal with that one shift record.
 */
package ru.meltara.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ru.meltara.database.entity.WorkerShiftEntity

@Dao
interface WorkerShiftDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: WorkerShiftEntity)

    /**
     * Gives null when no row has this id.
     */
    @Query("SELECT * FROM worker_shift WHERE id = :id LIMIT 1")
    suspend fun get(id: String = "current"): WorkerShiftEntity?

    @Query("SELECT * FROM worker_shift WHERE id = :id LIMIT 1")
    fun observe(id: String = "current"): Flow<WorkerShiftEntity?>

    @Query("DELETE FROM worker_shift WHERE id = :id")
    suspend fun delete(id: String = "current")
}
