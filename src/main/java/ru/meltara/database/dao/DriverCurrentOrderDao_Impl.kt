/*
 * Stores and reads the driver's current orders in the driver_current_orders table through Room's
 * SQLite connection API. One insert adapter, built in the constructor, turns each entity into a
 * 21-column INSERT OR REPLACE and is shared by every upsertAll call. list resolves each column
 * index by name and rebuilds entities in ascending sort_order. replaceAll runs the interface's
 * default body inside one transaction, while count and deleteAll each run a single statement.
 * Every query prepares its statement inside a connection block and closes it in finally.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.meltara.database.entity.DriverCurrentOrderEntity

@Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName", "LocalVariableName")
public class DriverCurrentOrderDao_Impl(
  __db: RoomDatabase,
) : DriverCurrentOrderDao {
  /**
   * Set once in init from the constructor argument of the same name, which it shadows; every query
   * passes it to performSuspending to get a connection.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by each upsertAll call, so the insert SQL stays the same for the
   * object's whole life.
   */
  private val __insertAdapterOfDriverCurrentOrderEntity: EntityInsertAdapter<DriverCurrentOrderEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfDriverCurrentOrderEntity = object : EntityInsertAdapter<DriverCurrentOrderEntity>() {
      // With INSERT OR REPLACE, a row that collides on a primary or unique key is removed and the
      // new one stored, which gives upsertAll its update-or-insert behaviour. The column order
      // here fixes the placeholder numbers that bind uses.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `driver_current_orders` (`id`,`sort_order`,`type`,`status`,`pickup`,`destination`,`distance`,`eta`,`price`,`scheduled_at_epoch_ms`,`pickup_eta_epoch_ms`,`package_json`,`pickup_comment`,`dropoff_comment`,`customer_phone`,`customer_name`,`partner_name`,`pickup_lat`,`pickup_lng`,`dropoff_lat`,`dropoff_lng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow createQuery's column order, e.g. 12 is package_json
      // and 21 is dropoff_lng; reordering one side without the other shifts values into the wrong
      // columns.
      protected override fun bind(statement: SQLiteStatement, entity: DriverCurrentOrderEntity) {
        statement.bindText(1, entity.id)
        // The Int sort order is widened to Long because integers are bound as 64-bit values.
        statement.bindLong(2, entity.sortOrder.toLong())
        statement.bindText(3, entity.type)
        statement.bindText(4, entity.status)
        statement.bindText(5, entity.pickup)
        statement.bindText(6, entity.destination)
        statement.bindText(7, entity.distance)
        statement.bindText(8, entity.eta)
        statement.bindText(9, entity.price)
        statement.bindLong(10, entity.scheduledAtEpochMs)
        statement.bindLong(11, entity.pickupEtaEpochMs)
        // The nullable field is copied to a local so the null check and the bind see the same
        // value; null is written as SQL NULL rather than as text.
        val _tmpPackageJson: String? = entity.packageJson
        if (_tmpPackageJson == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpPackageJson)
        }
        statement.bindText(13, entity.pickupComment)
        statement.bindText(14, entity.dropoffComment)
        statement.bindText(15, entity.customerPhone)
        statement.bindText(16, entity.customerName)
        statement.bindText(17, entity.partnerName)
        // Each of the four coordinates is optional and bound on its own, so a row can hold a
        // pickup point without a drop-off point.
        val _tmpPickupLat: Double? = entity.pickupLat
        if (_tmpPickupLat == null) {
          statement.bindNull(18)
        } else {
          statement.bindDouble(18, _tmpPickupLat)
        }
        val _tmpPickupLng: Double? = entity.pickupLng
        if (_tmpPickupLng == null) {
          statement.bindNull(19)
        } else {
          statement.bindDouble(19, _tmpPickupLng)
        }
        val _tmpDropoffLat: Double? = entity.dropoffLat
        if (_tmpDropoffLat == null) {
          statement.bindNull(20)
        } else {
          statement.bindDouble(20, _tmpDropoffLat)
        }
        val _tmpDropoffLng: Double? = entity.dropoffLng
        if (_tmpDropoffLng == null) {
          statement.bindNull(21)
        } else {
          statement.bindDouble(21, _tmpDropoffLng)
        }
      }
    }
  }

  /**
   * The flags ask for a writable connection inside a transaction, so a failure partway through the
   * list rolls back the rows already written in this call.
   */
  public override suspend fun upsertAll(entities: List<DriverCurrentOrderEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDriverCurrentOrderEntity.insert(_connection, entities)
  }

  /**
   * Runs DriverCurrentOrderDao's default replaceAll inside one transaction, so all of its steps
   * commit or roll back together; the super call reaches the interface body, not this override.
   */
  public override suspend fun replaceAll(entities: List<DriverCurrentOrderEntity>): Unit = performInTransactionSuspending(__db) {
    super@DriverCurrentOrderDao_Impl.replaceAll(entities)
  }

  public override suspend fun list(): List<DriverCurrentOrderEntity> {
    val _sql: String = "SELECT * FROM driver_current_orders ORDER BY sort_order ASC"
    // Uses a read-only connection without a transaction, since a single SELECT needs neither.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up once by column name before the loop; a missing column throws here
        // instead of returning a partial list.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sort_order")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPickup: Int = getColumnIndexOrThrow(_stmt, "pickup")
        val _columnIndexOfDestination: Int = getColumnIndexOrThrow(_stmt, "destination")
        val _columnIndexOfDistance: Int = getColumnIndexOrThrow(_stmt, "distance")
        val _columnIndexOfEta: Int = getColumnIndexOrThrow(_stmt, "eta")
        val _columnIndexOfPrice: Int = getColumnIndexOrThrow(_stmt, "price")
        val _columnIndexOfScheduledAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "scheduled_at_epoch_ms")
        val _columnIndexOfPickupEtaEpochMs: Int = getColumnIndexOrThrow(_stmt, "pickup_eta_epoch_ms")
        val _columnIndexOfPackageJson: Int = getColumnIndexOrThrow(_stmt, "package_json")
        val _columnIndexOfPickupComment: Int = getColumnIndexOrThrow(_stmt, "pickup_comment")
        val _columnIndexOfDropoffComment: Int = getColumnIndexOrThrow(_stmt, "dropoff_comment")
        val _columnIndexOfCustomerPhone: Int = getColumnIndexOrThrow(_stmt, "customer_phone")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customer_name")
        val _columnIndexOfPartnerName: Int = getColumnIndexOrThrow(_stmt, "partner_name")
        val _columnIndexOfPickupLat: Int = getColumnIndexOrThrow(_stmt, "pickup_lat")
        val _columnIndexOfPickupLng: Int = getColumnIndexOrThrow(_stmt, "pickup_lng")
        val _columnIndexOfDropoffLat: Int = getColumnIndexOrThrow(_stmt, "dropoff_lat")
        val _columnIndexOfDropoffLng: Int = getColumnIndexOrThrow(_stmt, "dropoff_lng")
        // An empty table gives an empty list, because the first step returns false.
        val _result: MutableList<DriverCurrentOrderEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DriverCurrentOrderEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpSortOrder: Int
          // toInt keeps only the low 32 bits, so sort values first written from an Int come back
          // unchanged.
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpPickup: String
          _tmpPickup = _stmt.getText(_columnIndexOfPickup)
          val _tmpDestination: String
          _tmpDestination = _stmt.getText(_columnIndexOfDestination)
          val _tmpDistance: String
          _tmpDistance = _stmt.getText(_columnIndexOfDistance)
          val _tmpEta: String
          _tmpEta = _stmt.getText(_columnIndexOfEta)
          val _tmpPrice: String
          _tmpPrice = _stmt.getText(_columnIndexOfPrice)
          val _tmpScheduledAtEpochMs: Long
          _tmpScheduledAtEpochMs = _stmt.getLong(_columnIndexOfScheduledAtEpochMs)
          val _tmpPickupEtaEpochMs: Long
          _tmpPickupEtaEpochMs = _stmt.getLong(_columnIndexOfPickupEtaEpochMs)
          // isNull is checked first because package_json may hold NULL, which becomes a null field
          // instead of text.
          val _tmpPackageJson: String?
          if (_stmt.isNull(_columnIndexOfPackageJson)) {
            _tmpPackageJson = null
          } else {
            _tmpPackageJson = _stmt.getText(_columnIndexOfPackageJson)
          }
          val _tmpPickupComment: String
          _tmpPickupComment = _stmt.getText(_columnIndexOfPickupComment)
          val _tmpDropoffComment: String
          _tmpDropoffComment = _stmt.getText(_columnIndexOfDropoffComment)
          val _tmpCustomerPhone: String
          _tmpCustomerPhone = _stmt.getText(_columnIndexOfCustomerPhone)
          val _tmpCustomerName: String
          _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          val _tmpPartnerName: String
          _tmpPartnerName = _stmt.getText(_columnIndexOfPartnerName)
          val _tmpPickupLat: Double?
          if (_stmt.isNull(_columnIndexOfPickupLat)) {
            _tmpPickupLat = null
          } else {
            _tmpPickupLat = _stmt.getDouble(_columnIndexOfPickupLat)
          }
          val _tmpPickupLng: Double?
          if (_stmt.isNull(_columnIndexOfPickupLng)) {
            _tmpPickupLng = null
          } else {
            _tmpPickupLng = _stmt.getDouble(_columnIndexOfPickupLng)
          }
          val _tmpDropoffLat: Double?
          if (_stmt.isNull(_columnIndexOfDropoffLat)) {
            _tmpDropoffLat = null
          } else {
            _tmpDropoffLat = _stmt.getDouble(_columnIndexOfDropoffLat)
          }
          val _tmpDropoffLng: Double?
          if (_stmt.isNull(_columnIndexOfDropoffLng)) {
            _tmpDropoffLng = null
          } else {
            _tmpDropoffLng = _stmt.getDouble(_columnIndexOfDropoffLng)
          }
          // Arguments are positional and must follow the entity constructor's parameter order.
          _item =
              DriverCurrentOrderEntity(_tmpId,_tmpSortOrder,_tmpType,_tmpStatus,_tmpPickup,_tmpDestination,_tmpDistance,_tmpEta,_tmpPrice,_tmpScheduledAtEpochMs,_tmpPickupEtaEpochMs,_tmpPackageJson,_tmpPickupComment,_tmpDropoffComment,_tmpCustomerPhone,_tmpCustomerName,_tmpPartnerName,_tmpPickupLat,_tmpPickupLng,_tmpDropoffLat,_tmpDropoffLng)
          _result.add(_item)
        }
        // Rows come back in ascending sort_order, as the SQL orders them.
        _result
      } finally {
        // Closing in finally releases the statement even when a column read or the constructor
        // call throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM driver_current_orders"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) yields one row even for an empty table, so step normally succeeds; the zero
        // branch covers the case of no row at all.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only result column, and the 64-bit count is narrowed with toInt.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM driver_current_orders"
    // Writable and inside a transaction, like upsertAll.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step runs the DELETE, and its return value is ignored because the statement yields
        // no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Needs no type converter classes, because every field binds directly as text, integer, real
     * or NULL.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
