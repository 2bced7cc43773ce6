/*
 * Implements DriverUpcomingOrderDao over Room for the driver_upcoming_orders table, with no lookup
 * by id or status. list reads every row in ascending sort_order, upsertAll writes through a shared
 * insert adapter, and deleteAll empties the table. replaceAll runs the interface's default body in
 * one transaction. Reads run read-only outside a transaction, writes run inside one, and each
 * statement is closed in a finally block.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.meltara.database.entity.DriverUpcomingOrderEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class DriverUpcomingOrderDao_Impl(
  __db: RoomDatabase,
) : DriverUpcomingOrderDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDriverUpcomingOrderEntity: EntityInsertAdapter<DriverUpcomingOrderEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfDriverUpcomingOrderEntity = DriverUpcomingOrderEntityInsertAdapter()
  }

  public override suspend fun list(): List<DriverUpcomingOrderEntity> {
    // Reads the whole table, lowest sort_order first, and the column mapping is done inline here
    // rather than in a shared helper.
    val _sql: String = "SELECT * FROM driver_upcoming_orders ORDER BY sort_order ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are resolved before stepping, so a missing column throws before any row is read,
        // and the finally still closes the statement.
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
        val _result: MutableList<DriverUpcomingOrderEntity> = mutableListOf()
        while (_stmt.step()) {
          // All twelve columns are read as non-null values, and sort_order is narrowed to Int.
          _result.add(
            DriverUpcomingOrderEntity(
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
            ),
          )
        }
        // Rows keep their step order; an empty table gives an empty list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The list is written in one transaction, so a failure partway writes none of it.
   */
  public override suspend fun upsertAll(entities: List<DriverUpcomingOrderEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDriverUpcomingOrderEntity.insert(_connection, entities)
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM driver_upcoming_orders"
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
  public override suspend fun replaceAll(entities: List<DriverUpcomingOrderEntity>): Unit = performInTransactionSuspending(__db) {
    // super@ names the interface's default replaceAll body, which runs on the transaction opened
    // here.
    super@DriverUpcomingOrderDao_Impl.replaceAll(entities)
  }

  public companion object {
    /**
     * Returns an empty list because every field is read without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
