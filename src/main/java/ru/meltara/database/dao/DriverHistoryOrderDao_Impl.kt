/*
 * Implements DriverHistoryOrderDao over Room for the driver_history_orders table, with lookups by
 * id as well as by status. The single-status methods bind one argument. listByStatuses and
 * deleteByStatuses build an IN clause with one placeholder per status and bind the list in order.
 * Reads run read-only outside a transaction and writes run inside one. replaceByStatuses wraps the
 * interface's default body so that its deletes and writes share one transaction, and list results
 * come back in ascending sort_order.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.meltara.database.entity.DriverHistoryOrderEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class DriverHistoryOrderDao_Impl(
  __db: RoomDatabase,
) : DriverHistoryOrderDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDriverHistoryOrderEntity: EntityInsertAdapter<DriverHistoryOrderEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfDriverHistoryOrderEntity = DriverHistoryOrderInsertAdapter()
  }

  /**
   * The whole list is written through the shared adapter in one transaction, so a failure partway
   * writes none of it.
   */
  public override suspend fun upsertAll(entities: List<DriverHistoryOrderEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDriverHistoryOrderEntity.insert(_connection, entities)
  }

  /**
   * The interface's replaceByStatuses runs in one transaction: the deletes and the writes commit
   * together or not at all.
   */
  public override suspend fun replaceByStatuses(
    statuses: List<String>,
    entities: List<DriverHistoryOrderEntity>,
  ): Unit = performInTransactionSuspending(__db) {
    // super@ names the interface's default replaceByStatuses body, which runs on the transaction
    // opened here.
    super@DriverHistoryOrderDao_Impl.replaceByStatuses(statuses, entities)
  }

  public override suspend fun listByStatus(status: String): List<DriverHistoryOrderEntity> {
    // Returns only rows with exactly this status, lowest sort_order first.
    val _sql: String = "SELECT * FROM driver_history_orders WHERE status = ? ORDER BY sort_order ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, status)
        __readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun listByStatuses(statuses: List<String>): List<DriverHistoryOrderEntity> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SQL text depends on the size of the list, so it is built on each call. For two statuses,
    // appendPlaceholders adds ?,? and the query becomes status IN (?,?) ORDER BY sort_order ASC.
    _stringBuilder.append("SELECT * FROM driver_history_orders WHERE status IN (")
    appendPlaceholders(_stringBuilder, statuses.size)
    _stringBuilder.append(") ORDER BY sort_order ASC")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite arguments are numbered from 1. The first status binds at index 1 and each later
        // one at the next index, which matches the placeholders in order.
        var _argIndex: Int = 1
        for (_item: String in statuses) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        __readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(id: String): DriverHistoryOrderEntity? {
    // LIMIT 1 with firstOrNull gives the row or null.
    val _sql: String = "SELECT * FROM driver_history_orders WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        __readAll(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByStatus(status: String): Unit {
    // Removes every row with this status; a status with no rows deletes nothing.
    val _sql: String = "DELETE FROM driver_history_orders WHERE status = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, status)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteByStatuses(statuses: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    // Built the same way as in listByStatuses, with one placeholder per status bound from index 1.
    _stringBuilder.append("DELETE FROM driver_history_orders WHERE status IN (")
    appendPlaceholders(_stringBuilder, statuses.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in statuses) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step runs the DELETE for all the listed statuses at once.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    // Clears rows of every status in one statement.
    val _sql: String = "DELETE FROM driver_history_orders"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  // Coordinates and trip figures may be NULL; route_is_approximate is stored as 0 or 1.
  private fun __readAll(_stmt: SQLiteStatement): List<DriverHistoryOrderEntity> {
    // Indexes are resolved once per call, so a missing column throws before any row is read.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
    val _columnIndexOfPickup: Int = getColumnIndexOrThrow(_stmt, "pickup")
    val _columnIndexOfDestination: Int = getColumnIndexOrThrow(_stmt, "destination")
    val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
    val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
    val _columnIndexOfScheduledAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "scheduled_at_epoch_ms")
    val _columnIndexOfCompletedAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "completed_at_epoch_ms")
    val _columnIndexOfCanceledAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "canceled_at_epoch_ms")
    val _columnIndexOfScheduleReminder: Int = getColumnIndexOrThrow(_stmt, "schedule_reminder")
    val _columnIndexOfPickupLat: Int = getColumnIndexOrThrow(_stmt, "pickup_lat")
    val _columnIndexOfPickupLng: Int = getColumnIndexOrThrow(_stmt, "pickup_lng")
    val _columnIndexOfDropoffLat: Int = getColumnIndexOrThrow(_stmt, "dropoff_lat")
    val _columnIndexOfDropoffLng: Int = getColumnIndexOrThrow(_stmt, "dropoff_lng")
    val _columnIndexOfTripDistanceMeters: Int = getColumnIndexOrThrow(_stmt, "trip_distance_meters")
    val _columnIndexOfTripDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "trip_duration_seconds")
    val _columnIndexOfRouteIsApproximate: Int = getColumnIndexOrThrow(_stmt, "route_is_approximate")
    val _result: MutableList<DriverHistoryOrderEntity> = mutableListOf()
    // Steps until no row is left; an empty result gives an empty list.
    while (_stmt.step()) {
      // sort_order is narrowed to Int with toInt. Only the four coordinates and the two trip
      // figures go through isNull checks. The text columns such as distance, price and
      // schedule_reminder, and the three timestamps, are read as non-null values, and
      // route_is_approximate is true for any non-zero value.
      _result.add(
        DriverHistoryOrderEntity(
          id = _stmt.getText(_columnIndexOfId),
          sortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt(),
          type = _stmt.getText(_columnIndexOfType),
          status = _stmt.getText(_columnIndexOfStatus),
          pickup = _stmt.getText(_columnIndexOfPickup),
          destination = _stmt.getText(_columnIndexOfDestination),
          distance = _stmt.getText(_columnIndexOfDistance),
          price = _stmt.getText(_columnIndexOfPrice),
          scheduledAtEpochMs = _stmt.getLong(_columnIndexOfScheduledAtEpochMs),
          completedAtEpochMs = _stmt.getLong(_columnIndexOfCompletedAtEpochMs),
          canceledAtEpochMs = _stmt.getLong(_columnIndexOfCanceledAtEpochMs),
          scheduleReminder = _stmt.getText(_columnIndexOfScheduleReminder),
          pickupLat = if (_stmt.isNull(_columnIndexOfPickupLat)) null else _stmt.getDouble(_columnIndexOfPickupLat),
          pickupLng = if (_stmt.isNull(_columnIndexOfPickupLng)) null else _stmt.getDouble(_columnIndexOfPickupLng),
          dropoffLat = if (_stmt.isNull(_columnIndexOfDropoffLat)) null else _stmt.getDouble(_columnIndexOfDropoffLat),
          dropoffLng = if (_stmt.isNull(_columnIndexOfDropoffLng)) null else _stmt.getDouble(_columnIndexOfDropoffLng),
          tripDistanceMeters = if (_stmt.isNull(_columnIndexOfTripDistanceMeters)) null else _stmt.getLong(_columnIndexOfTripDistanceMeters),
          tripDurationSeconds = if (_stmt.isNull(_columnIndexOfTripDurationSeconds)) null else _stmt.getLong(_columnIndexOfTripDurationSeconds),
          routeIsApproximate = _stmt.getLong(_columnIndexOfRouteIsApproximate).toInt() != 0,
        ),
      )
    }
    return _result
  }

  public companion object {
    /**
     * Returns an empty list because every field maps to a text, integer or real column without a
     * type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
