/*
 * Writes one DriverUpcomingOrderEntity as a row of driver_upcoming_orders through INSERT OR
 * REPLACE, so a row that clashes on a primary or unique key is replaced instead of failing.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

import ru.meltara.database.entity.DriverUpcomingOrderEntity

@Suppress("UNCHECKED_CAST")
internal class DriverUpcomingOrderEntityInsertAdapter : EntityInsertAdapter<DriverUpcomingOrderEntity>() {
  /**
   * The twelve placeholders are numbered from 1 in this column order, and bind must use the same
   * numbers; adding or reordering a column means changing both together.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `driver_upcoming_orders` (`id`,`sort_order`,`type`,`status`,`pickup`,`destination`,`distance`,`price`,`scheduled_at_epoch_ms`,`completed_at_epoch_ms`,`canceled_at_epoch_ms`,`schedule_reminder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: DriverUpcomingOrderEntity) {
    statement.bindText(1, entity.id)
    // sortOrder is widened with toLong because the statement binds integers only through bindLong.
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
  }
}
