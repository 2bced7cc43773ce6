/*
 * Room DAO for the client_jobs table: list reads come back sorted by schedule, single writes
 * replace a conflicting row, and replaceAll swaps the whole table for a new set inside one
 * transaction.
 */
package ru.meltara.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import ru.meltara.database.entity.ClientJobEntity

@Dao
interface ClientJobDao {

    /**
     * Jobs scheduled for the same millisecond are ordered by creation time, so the Flow and
     * listAll give a stable order; the Flow emits again after writes to client_jobs.
     */
    @Query("SELECT * FROM client_jobs ORDER BY scheduled_at_epoch_ms ASC, created_at_epoch_ms ASC")
    fun observeAll(): Flow<List<ClientJobEntity>>

    @Query("SELECT * FROM client_jobs ORDER BY scheduled_at_epoch_ms ASC, created_at_epoch_ms ASC")
    suspend fun listAll(): List<ClientJobEntity>

    /**
     * The active job is the most recently updated one not yet Completed or Canceled (statuses are
     * stored by ClientJobStatus name). The result is null when there is none.
     */
    @Query("SELECT * FROM client_jobs WHERE status NOT IN ('Completed','Canceled') ORDER BY updated_at_epoch_ms DESC LIMIT 1")
    suspend fun getActive(): ClientJobEntity?

    @Query("SELECT * FROM client_jobs WHERE id = :id LIMIT 1")
    suspend fun getById(id: String): ClientJobEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: ClientJobEntity)

    /**
     * A conflicting row is replaced rather than causing a failure, so duplicate ids in the list
     * leave only the last one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(entities: List<ClientJobEntity>)

    @Query("DELETE FROM client_jobs WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM client_jobs")
    suspend fun deleteAll()

    /**
     * Delete and insert share one transaction, so a failed insert rolls the delete back, and an
     * empty list just leaves the table empty without an insert call.
     */
    @Transaction
    suspend fun replaceAll(entities: List<ClientJobEntity>) {
        deleteAll()
        if (entities.isNotEmpty()) {
            upsertAll(entities)
        }
    }
}
