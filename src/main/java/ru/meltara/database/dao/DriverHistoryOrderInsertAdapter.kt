/*
 * Binds a DriverHistoryOrderEntity to a 19-column INSERT OR REPLACE on driver_history_orders, so
 * an insert that collides on a primary or unique key replaces the stored row. createQuery supplies
 * the SQL and bind fills its placeholders by position, so the column order of the two must match.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ru.meltara.database.entity.DriverHistoryOrderEntity

/**
 * Inserts items of type [ru.meltara.database.entity.DriverHistoryOrderEntity] into
 * the underlying database.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DriverHistoryOrderInsertAdapter : EntityInsertAdapter<DriverHistoryOrderEntity>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `driver_history_orders` (`id`,`sort_order`,`type`,`status`,`pickup`,`destination`,`distance`,`price`,`scheduled_at_epoch_ms`,`completed_at_epoch_ms`,`canceled_at_epoch_ms`,`schedule_reminder`,`pickup_lat`,`pickup_lng`,`dropoff_lat`,`dropoff_lng`,`trip_distance_meters`,`trip_duration_seconds`,`route_is_approximate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Placeholder numbers are 1-based and follow createQuery, e.g. 9 to 11 are the three
   * epoch-millisecond times, bound as Long.
   */
  protected override fun bind(statement: SQLiteStatement, entity: DriverHistoryOrderEntity) {
    statement.bindText(1, entity.id)
    statement.bindLong(2, entity.sortOrder.toLong())
    statement.bindText(3, entity.type)
    statement.bindText(4, entity.status)
    statement.bindText(5, entity.pickup)
    statement.bindText(6, entity.destination)
    statement.bindText(7, entity.distance)
    statement.bindText(8, entity.price)
    statement.bindLong(9, entity.scheduledAtEpochMs)
    statement.bindLong(10, entity.completedAtEpochMs)
    statement.bindLong(11, entity.canceledAtEpochMs)
    statement.bindText(12, entity.scheduleReminder)
    // The coordinates and trip metrics that follow are optional; null is stored as SQL NULL rather
    // than zero, so a missing value stays distinct from a real 0.
    val _tmpPickupLat: Double? = entity.pickupLat
    if (_tmpPickupLat == null) {
      statement.bindNull(13)
    } else {
      statement.bindDouble(13, _tmpPickupLat)
    }
    val _tmpPickupLng: Double? = entity.pickupLng
    if (_tmpPickupLng == null) {
      statement.bindNull(14)
    } else {
      statement.bindDouble(14, _tmpPickupLng)
    }
    val _tmpDropoffLat: Double? = entity.dropoffLat
    if (_tmpDropoffLat == null) {
      statement.bindNull(15)
    } else {
      statement.bindDouble(15, _tmpDropoffLat)
    }
    val _tmpDropoffLng: Double? = entity.dropoffLng
    if (_tmpDropoffLng == null) {
      statement.bindNull(16)
    } else {
      statement.bindDouble(16, _tmpDropoffLng)
    }
    val _tmpTripDistanceMeters: Long? = entity.tripDistanceMeters
    if (_tmpTripDistanceMeters == null) {
      statement.bindNull(17)
    } else {
      statement.bindLong(17, _tmpTripDistanceMeters)
    }
    val _tmpTripDurationSeconds: Long? = entity.tripDurationSeconds
    if (_tmpTripDurationSeconds == null) {
      statement.bindNull(18)
    } else {
      statement.bindLong(18, _tmpTripDurationSeconds)
    }
    // SQLite has no boolean type, so the flag is stored as the integer 1 for true and 0 for false.
    val _tmp: Int = if (entity.routeIsApproximate) 1 else 0
    statement.bindLong(19, _tmp.toLong())
  }
}
