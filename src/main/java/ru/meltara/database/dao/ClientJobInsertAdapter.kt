/*
 * Turns one ClientJobEntity into a client_jobs row for Room's insert adapter API. createQuery
 * gives an INSERT OR REPLACE with seventeen placeholders, and bind fills them from the entity in
 * the same order as the column list, so a row that violates a uniqueness constraint is replaced
 * instead of failing.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import ru.meltara.database.entity.ClientJobEntity

internal class ClientJobInsertAdapter : EntityInsertAdapter<ClientJobEntity>() {
  /**
   * The column list fixes the placeholder numbers used in bind; a new column needs a new ?, and
   * bind indexes must follow it.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `client_jobs` (`id`,`type`,`status`,`pickup_json`,`dropoff_json`,`fare_json`,`worker_id`,`scheduled_at_epoch_ms`,`created_at_epoch_ms`,`updated_at_epoch_ms`,`package_json`,`cancel_reason`,`cancel_reason_code`,`cancel_actor`,`canceled_at_epoch_ms`,`pickup_eta_epoch_ms`,`assigned_driver_json`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Only fareJson, packageJson, cancelReasonCode and assignedDriverJson may be null and are bound
   * as SQL NULL; the other thirteen fields are bound directly, and the time fields go in as
   * epoch-millisecond integers.
   */
  protected override fun bind(statement: SQLiteStatement, entity: ClientJobEntity) {
    statement.bindText(1, entity.id)
    statement.bindText(2, entity.type)
    statement.bindText(3, entity.status)
    statement.bindText(4, entity.pickupJson)
    statement.bindText(5, entity.dropoffJson)
    val _tmpFareJson: String? = entity.fareJson
    if (_tmpFareJson == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpFareJson)
    }
    statement.bindText(7, entity.workerId)
    statement.bindLong(8, entity.scheduledAtEpochMs)
    statement.bindLong(9, entity.createdAtEpochMs)
    statement.bindLong(10, entity.updatedAtEpochMs)
    val _tmpPackageJson: String? = entity.packageJson
    if (_tmpPackageJson == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpPackageJson)
    }
    statement.bindText(12, entity.cancelReason)
    val _tmpCancelReasonCode: String? = entity.cancelReasonCode
    if (_tmpCancelReasonCode == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpCancelReasonCode)
    }
    statement.bindText(14, entity.cancelActor)
    statement.bindLong(15, entity.canceledAtEpochMs)
    statement.bindLong(16, entity.pickupEtaEpochMs)
    val _tmpAssignedDriverJson: String? = entity.assignedDriverJson
    if (_tmpAssignedDriverJson == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpAssignedDriverJson)
    }
  }
}
