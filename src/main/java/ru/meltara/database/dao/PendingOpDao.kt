/*
 * Room access to queued pending operations partitioned by scope: list returns one scope's ops
 * oldest update first, and the deletes touch only that scope.
 */
package ru.meltara.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import ru.meltara.database.entity.PendingOpEntity

@Dao
interface PendingOpDao {
    @Query("SELECT * FROM pending_ops WHERE scope = :scope ORDER BY updated_at_epoch_ms ASC")
    suspend fun list(scope: String): List<PendingOpEntity>

    @Query("DELETE FROM pending_ops WHERE scope = :scope")
    suspend fun deleteAll(scope: String)

    @Query("DELETE FROM pending_ops WHERE scope = :scope AND entity_id IN (:entityIds)")
    suspend fun delete(scope: String, entityIds: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: PendingOpEntity)

    /**
     * Clearing the scope and reinserting one by one share one transaction; each entity's own scope
     * field is not checked against scope.
     */
    @Transaction
    suspend fun replaceAll(scope: String, entities: List<PendingOpEntity>) {
        deleteAll(scope)
        entities.forEach { upsert(it) }
    }
}
