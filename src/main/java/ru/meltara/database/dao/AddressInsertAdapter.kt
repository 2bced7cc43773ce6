/*
 * Binds an AddressEntity to a 19-column INSERT OR REPLACE statement. The parameter positions
 * follow the column list in createQuery, counting from 1. Nullable text fields are bound as SQL
 * NULL, and booleans are stored as 0 or 1.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ru.meltara.database.entity.AddressEntity

class AddressInsertAdapter : EntityInsertAdapter<AddressEntity>() {
    /**
     * Reordering or adding a column here means the bind indexes below must move with it.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `addresses` (`client_id`,`server_id`,`title`,`settlement_id`,`settlement`,`street`,`house`,`apartment`,`entrance`,`floor`,`comment`,`latitude`,`longitude`,`has_coordinates`,`is_default`,`created_at_epoch_ms`,`updated_at_epoch_ms`,`sync_state`,`place_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: AddressEntity) {
        statement.bindText(1, entity.clientId)
        // The value is copied into a local so the null check and the bind see the same value.
        val _tmpServerId = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpServerId)
        }
        statement.bindText(3, entity.title)
        val _tmpSettlementId = entity.settlementId
        if (_tmpSettlementId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpSettlementId)
        }
        statement.bindText(5, entity.settlement)
        statement.bindText(6, entity.street)
        statement.bindText(7, entity.house)
        statement.bindText(8, entity.apartment)
        statement.bindText(9, entity.entrance)
        statement.bindText(10, entity.floor)
        statement.bindText(11, entity.comment)
        // Coordinates are always written as numbers; whether they are meaningful is recorded
        // separately in has_coordinates.
        statement.bindDouble(12, entity.latitude)
        statement.bindDouble(13, entity.longitude)
        val _tmp = if (entity.hasCoordinates) 1L else 0L
        statement.bindLong(14, _tmp)
        // isDefault true is stored as 1, which AddressDao's ORDER BY is_default DESC relies on to
        // list the default address first.
        val _tmp_1 = if (entity.isDefault) 1L else 0L
        statement.bindLong(15, _tmp_1)
        statement.bindLong(16, entity.createdAtEpochMs)
        statement.bindLong(17, entity.updatedAtEpochMs)
        // The text stored here is compared with 'PendingDelete' in AddressDao's visible queries.
        statement.bindText(18, entity.syncState)
        val _tmpPlaceId = entity.placeId
        if (_tmpPlaceId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpPlaceId)
        }
    }
}
