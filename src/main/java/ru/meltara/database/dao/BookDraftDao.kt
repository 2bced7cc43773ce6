/*
 * Stores booking drafts keyed by id. Every method defaults to the id "current", so a caller that
 * passes no id works with one shared draft row.
 */
package ru.meltara.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ru.meltara.database.entity.BookDraftEntity

@Dao
interface BookDraftDao {
    /**
     * Returns null when no draft row has this id; observe emits null in the same case.
     */
    @Query("SELECT * FROM book_draft WHERE id = :id LIMIT 1")
    suspend fun get(id: String = "current"): BookDraftEntity?

    @Query("SELECT * FROM book_draft WHERE id = :id LIMIT 1")
    fun observe(id: String = "current"): Flow<BookDraftEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: BookDraftEntity)

    /**
     * Deleting an id that has no row does nothing.
     */
    @Query("DELETE FROM book_draft WHERE id = :id")
    suspend fun delete(id: String = "current")
}
