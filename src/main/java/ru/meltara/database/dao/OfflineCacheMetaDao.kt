/*
 * Room access to the offline_cache_meta key/value table: upsert stores a value under a key, get
 * reads it back, and delete removes it.
 */
package ru.meltara.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import ru.meltara.database.entity.OfflineCacheMetaEntity

@Dao
interface OfflineCacheMetaDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: OfflineCacheMetaEntity)

    /**
     * Returns null when the key has no row.
     */
    @Query("SELECT value FROM offline_cache_meta WHERE key = :key LIMIT 1")
    suspend fun get(key: String): String?

    @Query("DELETE FROM offline_cache_meta WHERE key = :key")
    suspend fun delete(key: String)
}
