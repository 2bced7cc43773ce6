/*
 * Implements OfflineCacheMetaDao on a RoomDatabase, running each method's SQL inside
 * performSuspending, which hands the block a connection. Writes go through the insert adapter or a
 * prepared DELETE, reads through a prepared SELECT, and every prepared statement is closed in
 * finally.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import ru.meltara.database.entity.OfflineCacheMetaEntity

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class OfflineCacheMetaDao_Impl(
  __db: RoomDatabase,
) : OfflineCacheMetaDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfOfflineCacheMetaEntity: EntityInsertAdapter<OfflineCacheMetaEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfOfflineCacheMetaEntity = OfflineCacheMetaEntityInsertAdapter()
  }

  /**
   * The flags mark this as a write run in a transaction; get passes the reverse, a read-only call
   * without one.
   */
  public override suspend fun upsert(entity: OfflineCacheMetaEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOfflineCacheMetaEntity.insert(_connection, entity)
  }

  public override suspend fun get(key: String): String? {
    val _sql: String = "SELECT value FROM offline_cache_meta WHERE key = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _result: String?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getText(0)
          }
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(key: String): Unit {
    val _sql: String = "DELETE FROM offline_cache_meta WHERE key = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        // step executes the DELETE; a key that matches no row deletes nothing and raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column here is bound as plain text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
