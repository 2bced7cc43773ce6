/*
 * Implements AddressDao over Room for the addresses table. Each query prepares a SQLiteStatement,
 * binds its arguments, steps it and closes it in a finally block, and row mapping is shared
 * through __readAll. Reads run through performSuspending as read-only calls outside a transaction,
 * and writes run as writing calls inside one. observeVisible wraps the visible-row query in a Flow
 * that watches the table. Rows whose sync_state is PendingDelete stay in the table but are left
 * out of both visible-row queries.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import ru.meltara.database.entity.AddressEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AddressDao_Impl(
  __db: RoomDatabase,
) : AddressDao {
  private val __db: RoomDatabase

  /**
   * One adapter instance, built once in init, is reused by upsert and upsertAll for both the
   * single-row insert and the list insert.
   */
  private val __insertAdapterOfAddressEntity: EntityInsertAdapter<AddressEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfAddressEntity = AddressInsertAdapter()
  }

  /**
   * Re-runs after any write to addresses, so edits, deletes and syncs all reach the observer.
   */
  public override fun observeVisible(): Flow<List<AddressEntity>> {
    // Puts the default address first, then the newest edit first. A default updated at 100 comes
    // before a non-default updated at 500, and two non-defaults updated at 300 and 500 come out
    // 500, then 300.
    val _sql: String = "SELECT * FROM addresses WHERE sync_state != 'PendingDelete' ORDER BY is_default DESC, updated_at_epoch_ms DESC"
    return createFlow(__db, false, arrayOf("addresses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        __readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun listVisible(): List<AddressEntity> {
    val _sql: String = "SELECT * FROM addresses WHERE sync_state != 'PendingDelete' ORDER BY is_default DESC, updated_at_epoch_ms DESC"
    // Uses the same filter and order as observeVisible but returns once instead of as a stream.
    // true makes the call read-only, and false keeps it outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        __readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByClientId(clientId: String): AddressEntity? {
    // Has no sync_state filter, so a row marked PendingDelete is still returned here; the result
    // is null when no row has this client_id.
    val _sql: String = "SELECT * FROM addresses WHERE client_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, clientId)
        __readAll(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun count(): Int {
    // Counts every row, including those marked PendingDelete that the visible-row queries hide.
    val _sql: String = "SELECT COUNT(*) FROM addresses"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // COUNT(*) always yields one row; the 0 fallback only guards an empty step.
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The arguments false and true make this a writing call run inside a transaction. How an
   * existing client_id is handled is decided by the adapter, not here.
   */
  public override suspend fun upsert(entity: AddressEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAddressEntity.insert(_connection, entity)
  }

  /**
   * The whole list goes through the adapter in one transaction, so a failure partway writes none
   * of it; an empty list writes nothing.
   */
  public override suspend fun upsertAll(entities: List<AddressEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAddressEntity.insert(_connection, entities)
  }

  public override suspend fun deleteByClientId(clientId: String): Unit {
    // Removes the row outright rather than marking it PendingDelete. A client_id with no row
    // deletes nothing and does not throw.
    val _sql: String = "DELETE FROM addresses WHERE client_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, clientId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM addresses"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The interface's replaceAll runs in one transaction: both steps commit together or not at all.
   */
  public override suspend fun replaceAll(entities: List<AddressEntity>): Unit = performInTransactionSuspending(__db) {
    // super@ names the interface's default replaceAll body, which runs on the transaction opened
    // here.
    super@AddressDao_Impl.replaceAll(entities)
  }

  // Columns are found by name, so the column order of SELECT * does not matter.
  private fun __readAll(_stmt: SQLiteStatement): List<AddressEntity> {
    // Indexes are resolved once per call, before stepping, so a missing column throws before any
    // row is read.
    val _columnIndexOfClientId: Int = getColumnIndexOrThrow(_stmt, "client_id")
    val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
    val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
    val _columnIndexOfSettlementId: Int = getColumnIndexOrThrow(_stmt, "settlement_id")
    val _columnIndexOfSettlement: Int = getColumnIndexOrThrow(_stmt, "settlement")
    val _columnIndexOfStreet: Int = getColumnIndexOrThrow(_stmt, "street")
    val _columnIndexOfHouse: Int = getColumnIndexOrThrow(_stmt, "house")
    val _columnIndexOfApartment: Int = getColumnIndexOrThrow(_stmt, "apartment")
    val _columnIndexOfEntrance: Int = getColumnIndexOrThrow(_stmt, "entrance")
    val _columnIndexOfFloor: Int = getColumnIndexOrThrow(_stmt, "floor")
    val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
    val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
    val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
    val _columnIndexOfHasCoordinates: Int = getColumnIndexOrThrow(_stmt, "has_coordinates")
    val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "is_default")
    val _columnIndexOfCreatedAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "created_at_epoch_ms")
    val _columnIndexOfUpdatedAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "updated_at_epoch_ms")
    val _columnIndexOfSyncState: Int = getColumnIndexOrThrow(_stmt, "sync_state")
    val _columnIndexOfPlaceId: Int = getColumnIndexOrThrow(_stmt, "place_id")
    val _result: MutableList<AddressEntity> = mutableListOf()
    // Steps until no row is left; an empty result gives an empty list.
    while (_stmt.step()) {
      // Only server_id, settlement_id and place_id are checked for NULL; every other column is
      // read as a value. The flags are non-zero tests, so a stored 1 gives true and 0 gives false.
      _result.add(
        AddressEntity(
          clientId = _stmt.getText(_columnIndexOfClientId),
          serverId = if (_stmt.isNull(_columnIndexOfServerId)) null else _stmt.getText(_columnIndexOfServerId),
          title = _stmt.getText(_columnIndexOfTitle),
          settlementId = if (_stmt.isNull(_columnIndexOfSettlementId)) null else _stmt.getText(_columnIndexOfSettlementId),
          settlement = _stmt.getText(_columnIndexOfSettlement),
          street = _stmt.getText(_columnIndexOfStreet),
          house = _stmt.getText(_columnIndexOfHouse),
          apartment = _stmt.getText(_columnIndexOfApartment),
          entrance = _stmt.getText(_columnIndexOfEntrance),
          floor = _stmt.getText(_columnIndexOfFloor),
          comment = _stmt.getText(_columnIndexOfComment),
          latitude = _stmt.getDouble(_columnIndexOfLatitude),
          longitude = _stmt.getDouble(_columnIndexOfLongitude),
          hasCoordinates = _stmt.getLong(_columnIndexOfHasCoordinates).toInt() != 0,
          isDefault = _stmt.getLong(_columnIndexOfIsDefault).toInt() != 0,
          createdAtEpochMs = _stmt.getLong(_columnIndexOfCreatedAtEpochMs),
          updatedAtEpochMs = _stmt.getLong(_columnIndexOfUpdatedAtEpochMs),
          syncState = _stmt.getText(_columnIndexOfSyncState),
          placeId = if (_stmt.isNull(_columnIndexOfPlaceId)) null else _stmt.getText(_columnIndexOfPlaceId),
        ),
      )
    }
    return _result
  }

  public companion object {
    /**
     * Returns an empty list because every field is read straight from a text, integer or real
     * column with no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
