/*
 * Binds an OfflineCacheMetaEntity as key and value into an INSERT OR REPLACE on
 * offline_cache_meta, so storing an existing key overwrites its row.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import ru.meltara.database.entity.OfflineCacheMetaEntity

@Suppress("UNCHECKED_CAST")
internal class OfflineCacheMetaEntityInsertAdapter : EntityInsertAdapter<OfflineCacheMetaEntity>() {
  protected override fun createQuery(): String = "INSERT OR REPLACE INTO `offline_cache_meta` (`key`,`value`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: OfflineCacheMetaEntity) {
    statement.bindText(1, entity.key)
    statement.bindText(2, entity.value)
  }
}
