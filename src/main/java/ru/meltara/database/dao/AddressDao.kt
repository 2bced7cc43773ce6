/*
 * Gives read and write access to the addresses table. The observe and list queries hide rows that
 * are awaiting deletion, the upserts replace rows whose key conflicts, and replaceAll swaps in the
 * whole table at once.
 */
package ru.meltara.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import ru.meltara.database.entity.AddressEntity

@Dao
interface AddressDao {
    /**
     * Rows with sync_state PendingDelete are hidden here but still counted by count() and found by
     * getByClientId. The default address sorts first, then the most recently updated.
     */
    @Query("SELECT * FROM addresses WHERE sync_state != 'PendingDelete' ORDER BY is_default DESC, updated_at_epoch_ms DESC")
    fun observeVisible(): Flow<List<AddressEntity>>

    /**
     * Gives a one-shot read with the same filter and ordering as observeVisible.
     */
    @Query("SELECT * FROM addresses WHERE sync_state != 'PendingDelete' ORDER BY is_default DESC, updated_at_epoch_ms DESC")
    suspend fun listVisible(): List<AddressEntity>

    /**
     * Searches every row, including those marked PendingDelete.
     */
    @Query("SELECT * FROM addresses WHERE client_id = :clientId LIMIT 1")
    suspend fun getByClientId(clientId: String): AddressEntity?

    @Query("SELECT COUNT(*) FROM addresses")
    suspend fun count(): Int

    /**
     * REPLACE deletes a row whose key conflicts and then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: AddressEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(entities: List<AddressEntity>)

    @Query("DELETE FROM addresses WHERE client_id = :clientId")
    suspend fun deleteByClientId(clientId: String)

    @Query("DELETE FROM addresses")
    suspend fun deleteAll()

    /**
     * Both steps run in one transaction, so a failing insert also undoes the delete. When the list
     * is empty, the table is simply left cleared.
     */
    @Transaction
    suspend fun replaceAll(entities: List<AddressEntity>) {
        deleteAll()
        if (entities.isNotEmpty()) {
            upsertAll(entities)
        }
    }
}
