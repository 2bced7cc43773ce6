/*
 * Defines the concrete Room database behind AspanDatabase. It describes nine tables at schema
 * version 10, creates them in a fresh file, and checks an existing file table by table against the
 * expected columns before use. Room calls createOpenDelegate while opening: the delegate creates
 * tables or runs migrations (dropping FTS sync triggers first), then validates the schema, and
 * only after that does onOpen start the invalidation tracker. The same nine table names are passed
 * to the tracker and to clearAllTables. Nine lazily built DAOs share this database instance and
 * reach the tables through it.
 */
package ru.meltara.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import ru.meltara.database.dao.AddressDao
import ru.meltara.database.dao.AddressDao_Impl
import ru.meltara.database.dao.BookDraftDao
import ru.meltara.database.dao.BookDraftDao_Impl
import ru.meltara.database.dao.ClientJobDao
import ru.meltara.database.dao.ClientJobDao_Impl
import ru.meltara.database.dao.DriverCurrentOrderDao
import ru.meltara.database.dao.DriverCurrentOrderDao_Impl
import ru.meltara.database.dao.DriverHistoryOrderDao
import ru.meltara.database.dao.DriverHistoryOrderDao_Impl
import ru.meltara.database.dao.DriverUpcomingOrderDao
import ru.meltara.database.dao.DriverUpcomingOrderDao_Impl
import ru.meltara.database.dao.OfflineCacheMetaDao
import ru.meltara.database.dao.OfflineCacheMetaDao_Impl
import ru.meltara.database.dao.PendingOpDao
import ru.meltara.database.dao.PendingOpDao_Impl
import ru.meltara.database.dao.WorkerShiftDao
import ru.meltara.database.dao.WorkerShiftDao_Impl
import kotlin.reflect.KClass

/**
 * Silences warnings for unchecked casts and for the underscore-prefixed local names used
 * throughout the class.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AspanDatabase_Impl : AspanDatabase() {
  /**
   * Each DAO holder uses Kotlin's default synchronized lazy, so the first caller builds the DAO
   * and every later caller, on any thread, gets that same object. Each DAO is given this database
   * so its queries run on this instance's connections and invalidation tracker.
   */
  private val _addressDao: Lazy<AddressDao> = lazy {
    AddressDao_Impl(this)
  }

  private val _pendingOpDao: Lazy<PendingOpDao> = lazy {
    PendingOpDao_Impl(this)
  }

  private val _driverCurrentOrderDao: Lazy<DriverCurrentOrderDao> = lazy {
    DriverCurrentOrderDao_Impl(this)
  }

  private val _driverUpcomingOrderDao: Lazy<DriverUpcomingOrderDao> = lazy {
    DriverUpcomingOrderDao_Impl(this)
  }

  private val _driverHistoryOrderDao: Lazy<DriverHistoryOrderDao> = lazy {
    DriverHistoryOrderDao_Impl(this)
  }

  private val _offlineCacheMetaDao: Lazy<OfflineCacheMetaDao> = lazy {
    OfflineCacheMetaDao_Impl(this)
  }

  private val _clientJobDao: Lazy<ClientJobDao> = lazy {
    ClientJobDao_Impl(this)
  }

  private val _bookDraftDao: Lazy<BookDraftDao> = lazy {
    BookDraftDao_Impl(this)
  }

  /**
   * Last of the nine holders. Adding a DAO takes three matching edits in this class: a holder
   * here, an accessor at the end, and an entry in getRequiredTypeConverterClasses.
   */
  private val _workerShiftDao: Lazy<WorkerShiftDao> = lazy {
    WorkerShiftDao_Impl(this)
  }

  /**
   * Room calls this once per open to get the object that creates, migrates and validates the
   * schema.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 10 is the schema version the file must reach; a file at a lower version goes through
    // the registered migrations first. The two strings are identity hashes that Room compares with
    // the one stored in room_master_table to notice a schema change that came without a version
    // bump.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(10,
        "64838be5f9364ab21cf914f90e4b3523", "f3131c73a74415b07fe2766992c2df01") {
      // Runs only when the file has no schema yet. Each NOT NULL column and primary key here must
      // match the notNull flag and key position given for that column in onValidateSchema,
      // otherwise a fresh database fails its own validation.
      public override fun createAllTables(connection: SQLiteConnection) {
        // client_id is the sole primary key. server_id, settlement_id and place_id are the only
        // nullable columns in this table; the others, coordinates included, must hold a value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `addresses` (`client_id` TEXT NOT NULL, `server_id` TEXT, `title` TEXT NOT NULL, `settlement_id` TEXT, `settlement` TEXT NOT NULL, `street` TEXT NOT NULL, `house` TEXT NOT NULL, `apartment` TEXT NOT NULL, `entrance` TEXT NOT NULL, `floor` TEXT NOT NULL, `comment` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `has_coordinates` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `created_at_epoch_ms` INTEGER NOT NULL, `updated_at_epoch_ms` INTEGER NOT NULL, `sync_state` TEXT NOT NULL, `place_id` TEXT, PRIMARY KEY(`client_id`))")
        // The key spans two columns, so two rows may share a scope or an entity_id but never both
        // at once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pending_ops` (`scope` TEXT NOT NULL, `entity_id` TEXT NOT NULL, `action` TEXT NOT NULL, `server_id` TEXT, `payload_json` TEXT, `updated_at_epoch_ms` INTEGER NOT NULL, PRIMARY KEY(`scope`, `entity_id`))")
        // Coordinates and package_json are nullable here, while the text fields for comments,
        // customer and partner are NOT NULL and need a value, even an empty one, on every insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `driver_current_orders` (`id` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `pickup` TEXT NOT NULL, `destination` TEXT NOT NULL, `distance` TEXT NOT NULL, `eta` TEXT NOT NULL, `price` TEXT NOT NULL, `scheduled_at_epoch_ms` INTEGER NOT NULL, `pickup_eta_epoch_ms` INTEGER NOT NULL, `package_json` TEXT, `pickup_comment` TEXT NOT NULL, `dropoff_comment` TEXT NOT NULL, `customer_phone` TEXT NOT NULL, `customer_name` TEXT NOT NULL, `partner_name` TEXT NOT NULL, `pickup_lat` REAL, `pickup_lng` REAL, `dropoff_lat` REAL, `dropoff_lng` REAL, PRIMARY KEY(`id`))")
        // Shares its first twelve columns with driver_history_orders but has no coordinate or trip
        // columns, and unlike driver_current_orders it has no eta or pickup_eta_epoch_ms column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `driver_upcoming_orders` (`id` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `pickup` TEXT NOT NULL, `destination` TEXT NOT NULL, `distance` TEXT NOT NULL, `price` TEXT NOT NULL, `scheduled_at_epoch_ms` INTEGER NOT NULL, `completed_at_epoch_ms` INTEGER NOT NULL, `canceled_at_epoch_ms` INTEGER NOT NULL, `schedule_reminder` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // trip_distance_meters and trip_duration_seconds may be NULL, yet route_is_approximate is
        // NOT NULL, so every row needs that flag even when the trip figures are absent.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `driver_history_orders` (`id` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `pickup` TEXT NOT NULL, `destination` TEXT NOT NULL, `distance` TEXT NOT NULL, `price` TEXT NOT NULL, `scheduled_at_epoch_ms` INTEGER NOT NULL, `completed_at_epoch_ms` INTEGER NOT NULL, `canceled_at_epoch_ms` INTEGER NOT NULL, `schedule_reminder` TEXT NOT NULL, `pickup_lat` REAL, `pickup_lng` REAL, `dropoff_lat` REAL, `dropoff_lng` REAL, `trip_distance_meters` INTEGER, `trip_duration_seconds` INTEGER, `route_is_approximate` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // A plain key/value table; the primary key allows one row per key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_cache_meta` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // pickup_json and dropoff_json are NOT NULL here, while fare_json, package_json,
        // cancel_reason_code and assigned_driver_json may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `client_jobs` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `pickup_json` TEXT NOT NULL, `dropoff_json` TEXT NOT NULL, `fare_json` TEXT, `worker_id` TEXT NOT NULL, `scheduled_at_epoch_ms` INTEGER NOT NULL, `created_at_epoch_ms` INTEGER NOT NULL, `updated_at_epoch_ms` INTEGER NOT NULL, `package_json` TEXT, `cancel_reason` TEXT NOT NULL, `cancel_reason_code` TEXT, `cancel_actor` TEXT NOT NULL, `canceled_at_epoch_ms` INTEGER NOT NULL, `pickup_eta_epoch_ms` INTEGER NOT NULL, `assigned_driver_json` TEXT, PRIMARY KEY(`id`))")
        // Unlike client_jobs, pickup_json and dropoff_json are nullable in this table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `book_draft` (`id` TEXT NOT NULL, `mode` TEXT NOT NULL, `pickup_json` TEXT, `dropoff_json` TEXT, `scheduled_at_epoch_ms` INTEGER NOT NULL, `receiver_name` TEXT NOT NULL, `receiver_phone` TEXT NOT NULL, `package_description` TEXT NOT NULL, `package_size` TEXT NOT NULL, `package_comment` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `worker_shift` (`id` TEXT NOT NULL, `worker_id` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Room's own bookkeeping table; it is not in the tracker or clear lists, so clearAllTables
        // and dropAllTables leave it alone.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the first hash passed to the delegate. INSERT OR REPLACE on a fixed id keeps a
        // single row, so running this again overwrites the hash instead of adding a row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64838be5f9364ab21cf914f90e4b3523')")
      }

      // Drops only the nine entity tables, in the order they were created. Room uses this when it
      // rebuilds the file instead of migrating it, and then calls createAllTables again.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `addresses`")
        connection.execSQL("DROP TABLE IF EXISTS `pending_ops`")
        connection.execSQL("DROP TABLE IF EXISTS `driver_current_orders`")
        connection.execSQL("DROP TABLE IF EXISTS `driver_upcoming_orders`")
        connection.execSQL("DROP TABLE IF EXISTS `driver_history_orders`")
        connection.execSQL("DROP TABLE IF EXISTS `offline_cache_meta`")
        connection.execSQL("DROP TABLE IF EXISTS `client_jobs`")
        connection.execSQL("DROP TABLE IF EXISTS `book_draft`")
        connection.execSQL("DROP TABLE IF EXISTS `worker_shift`")
      }

      // No extra work after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts table-change tracking on this connection. Room calls it after validation has
      // passed, so observers attach only to a schema already checked.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes Room's FTS sync triggers before any migration step runs. None of the tables here
      // is an FTS table, as the empty shadow map in createInvalidationTracker also shows.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migrations; the schema check that follows is done by onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, builds the expected TableInfo, reads the real one from the file
      // and compares the two. The first mismatch returns a failed result carrying both
      // descriptions, and Room stops the open with that text; later tables are then not checked.
      // Example: if a migration left addresses.place_id as NOT NULL, its notNull flag reads as
      // true while false is expected, so the open fails on addresses before any other table is
      // read.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // TableInfo.Column arguments are name, declared type, notNull, primary key position (0
        // means not part of the key) and default value. The linked map keeps declaration order,
        // which only affects how the message prints.
        val _columnsAddresses: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Position 1 marks client_id as the first and only primary key column, matching PRIMARY
        // KEY(`client_id`).
        _columnsAddresses.put("client_id", TableInfo.Column("client_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull false must match a column created without NOT NULL; adding NOT NULL in a
        // migration without changing this flag fails validation.
        _columnsAddresses.put("server_id", TableInfo.Column("server_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("settlement_id", TableInfo.Column("settlement_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("settlement", TableInfo.Column("settlement", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("street", TableInfo.Column("street", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("house", TableInfo.Column("house", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("apartment", TableInfo.Column("apartment", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("entrance", TableInfo.Column("entrance", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("floor", TableInfo.Column("floor", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("comment", TableInfo.Column("comment", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // latitude and longitude are NOT NULL REAL here, unlike the nullable coordinate columns of
        // the order tables.
        _columnsAddresses.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("has_coordinates", TableInfo.Column("has_coordinates", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("is_default", TableInfo.Column("is_default", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("created_at_epoch_ms", TableInfo.Column("created_at_epoch_ms",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("updated_at_epoch_ms", TableInfo.Column("updated_at_epoch_ms",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("sync_state", TableInfo.Column("sync_state", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAddresses.put("place_id", TableInfo.Column("place_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Empty sets state that addresses declares no foreign keys and no indices.
        val _foreignKeysAddresses: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesAddresses: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoAddresses: TableInfo = TableInfo("addresses", _columnsAddresses,
            _foreignKeysAddresses, _indicesAddresses)
        // Reads the columns, keys and indices the file actually has for this table. A table that
        // does not exist reads back with no columns, so it can never equal the expected info.
        val _existingAddresses: TableInfo = TableInfo.read(connection, "addresses")
        // The comparison covers names, types, nullability, key positions, defaults, foreign keys
        // and indices together.
        if (!_infoAddresses.equals(_existingAddresses)) {
          // trimMargin strips the leading '|' from each template line, so the message reads as the
          // table and entity name, then the expected info, then the info found.
          return RoomOpenDelegate.ValidationResult(false, """
              |addresses(ru.meltara.database.entity.AddressEntity).
              | Expected:
              |""".trimMargin() + _infoAddresses + """
              |
              | Found:
              |""".trimMargin() + _existingAddresses)
        }
        // pending_ops is the only table here whose primary key has more than one column.
        val _columnsPendingOps: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPendingOps.put("scope", TableInfo.Column("scope", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Position 2 ties entity_id to the second place in PRIMARY KEY(`scope`, `entity_id`).
        // Swapping the key order in either place makes the positions differ and the check fail.
        _columnsPendingOps.put("entity_id", TableInfo.Column("entity_id", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingOps.put("action", TableInfo.Column("action", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingOps.put("server_id", TableInfo.Column("server_id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingOps.put("payload_json", TableInfo.Column("payload_json", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingOps.put("updated_at_epoch_ms", TableInfo.Column("updated_at_epoch_ms",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingOps: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesPendingOps: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoPendingOps: TableInfo = TableInfo("pending_ops", _columnsPendingOps,
            _foreignKeysPendingOps, _indicesPendingOps)
        val _existingPendingOps: TableInfo = TableInfo.read(connection, "pending_ops")
        if (!_infoPendingOps.equals(_existingPendingOps)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |pending_ops(ru.meltara.database.entity.PendingOpEntity).
              | Expected:
              |""".trimMargin() + _infoPendingOps + """
              |
              | Found:
              |""".trimMargin() + _existingPendingOps)
        }
        // Expected shape of driver_current_orders: 21 columns, id as the sole key.
        val _columnsDriverCurrentOrders: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsDriverCurrentOrders.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("sort_order", TableInfo.Column("sort_order", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("pickup", TableInfo.Column("pickup", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("destination", TableInfo.Column("destination", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("distance", TableInfo.Column("distance", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("eta", TableInfo.Column("eta", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("price", TableInfo.Column("price", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Epoch millisecond values are stored as INTEGER; SQLite integers hold up to 64 bits, so
        // millisecond timestamps fit without loss.
        _columnsDriverCurrentOrders.put("scheduled_at_epoch_ms", TableInfo.Column(
            "scheduled_at_epoch_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("pickup_eta_epoch_ms", TableInfo.Column("pickup_eta_epoch_ms",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("package_json", TableInfo.Column("package_json", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("pickup_comment", TableInfo.Column("pickup_comment", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("dropoff_comment", TableInfo.Column("dropoff_comment",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("customer_phone", TableInfo.Column("customer_phone", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("customer_name", TableInfo.Column("customer_name", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("partner_name", TableInfo.Column("partner_name", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The four coordinate columns are declared with notNull false, matching the REAL columns
        // created without NOT NULL.
        _columnsDriverCurrentOrders.put("pickup_lat", TableInfo.Column("pickup_lat", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("pickup_lng", TableInfo.Column("pickup_lng", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("dropoff_lat", TableInfo.Column("dropoff_lat", "REAL", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverCurrentOrders.put("dropoff_lng", TableInfo.Column("dropoff_lng", "REAL", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDriverCurrentOrders: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesDriverCurrentOrders: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoDriverCurrentOrders: TableInfo = TableInfo("driver_current_orders",
            _columnsDriverCurrentOrders, _foreignKeysDriverCurrentOrders,
            _indicesDriverCurrentOrders)
        val _existingDriverCurrentOrders: TableInfo = TableInfo.read(connection,
            "driver_current_orders")
        if (!_infoDriverCurrentOrders.equals(_existingDriverCurrentOrders)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |driver_current_orders(ru.meltara.database.entity.DriverCurrentOrderEntity).
              | Expected:
              |""".trimMargin() + _infoDriverCurrentOrders + """
              |
              | Found:
              |""".trimMargin() + _existingDriverCurrentOrders)
        }
        // Expected shape of driver_upcoming_orders: 12 columns, id as the sole key.
        val _columnsDriverUpcomingOrders: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsDriverUpcomingOrders.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverUpcomingOrders.put("sort_order", TableInfo.Column("sort_order", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverUpcomingOrders.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverUpcomingOrders.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverUpcomingOrders.put("pickup", TableInfo.Column("pickup", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverUpcomingOrders.put("destination", TableInfo.Column("destination", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverUpcomingOrders.put("distance", TableInfo.Column("distance", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverUpcomingOrders.put("price", TableInfo.Column("price", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverUpcomingOrders.put("scheduled_at_epoch_ms", TableInfo.Column(
            "scheduled_at_epoch_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverUpcomingOrders.put("completed_at_epoch_ms", TableInfo.Column(
            "completed_at_epoch_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverUpcomingOrders.put("canceled_at_epoch_ms", TableInfo.Column(
            "canceled_at_epoch_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverUpcomingOrders.put("schedule_reminder", TableInfo.Column("schedule_reminder",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDriverUpcomingOrders: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesDriverUpcomingOrders: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoDriverUpcomingOrders: TableInfo = TableInfo("driver_upcoming_orders",
            _columnsDriverUpcomingOrders, _foreignKeysDriverUpcomingOrders,
            _indicesDriverUpcomingOrders)
        val _existingDriverUpcomingOrders: TableInfo = TableInfo.read(connection,
            "driver_upcoming_orders")
        if (!_infoDriverUpcomingOrders.equals(_existingDriverUpcomingOrders)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |driver_upcoming_orders(ru.meltara.database.entity.DriverUpcomingOrderEntity).
              | Expected:
              |""".trimMargin() + _infoDriverUpcomingOrders + """
              |
              | Found:
              |""".trimMargin() + _existingDriverUpcomingOrders)
        }
        // Expected shape of driver_history_orders: the same 12 leading columns as the upcoming
        // table, then seven more.
        val _columnsDriverHistoryOrders: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsDriverHistoryOrders.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("sort_order", TableInfo.Column("sort_order", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("pickup", TableInfo.Column("pickup", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("destination", TableInfo.Column("destination", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("distance", TableInfo.Column("distance", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("price", TableInfo.Column("price", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("scheduled_at_epoch_ms", TableInfo.Column(
            "scheduled_at_epoch_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("completed_at_epoch_ms", TableInfo.Column(
            "completed_at_epoch_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("canceled_at_epoch_ms", TableInfo.Column(
            "canceled_at_epoch_ms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("schedule_reminder", TableInfo.Column("schedule_reminder",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("pickup_lat", TableInfo.Column("pickup_lat", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("pickup_lng", TableInfo.Column("pickup_lng", "REAL", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("dropoff_lat", TableInfo.Column("dropoff_lat", "REAL", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("dropoff_lng", TableInfo.Column("dropoff_lng", "REAL", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both trip figures are nullable INTEGER columns; route_is_approximate, checked next, is
        // not.
        _columnsDriverHistoryOrders.put("trip_distance_meters", TableInfo.Column(
            "trip_distance_meters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("trip_duration_seconds", TableInfo.Column(
            "trip_duration_seconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDriverHistoryOrders.put("route_is_approximate", TableInfo.Column(
            "route_is_approximate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDriverHistoryOrders: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesDriverHistoryOrders: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoDriverHistoryOrders: TableInfo = TableInfo("driver_history_orders",
            _columnsDriverHistoryOrders, _foreignKeysDriverHistoryOrders,
            _indicesDriverHistoryOrders)
        val _existingDriverHistoryOrders: TableInfo = TableInfo.read(connection,
            "driver_history_orders")
        if (!_infoDriverHistoryOrders.equals(_existingDriverHistoryOrders)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |driver_history_orders(ru.meltara.database.entity.DriverHistoryOrderEntity).
              | Expected:
              |""".trimMargin() + _infoDriverHistoryOrders + """
              |
              | Found:
              |""".trimMargin() + _existingDriverHistoryOrders)
        }
        // Expected shape of offline_cache_meta: two NOT NULL text columns keyed by key.
        val _columnsOfflineCacheMeta: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsOfflineCacheMeta.put("key", TableInfo.Column("key", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineCacheMeta.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineCacheMeta: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesOfflineCacheMeta: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoOfflineCacheMeta: TableInfo = TableInfo("offline_cache_meta",
            _columnsOfflineCacheMeta, _foreignKeysOfflineCacheMeta, _indicesOfflineCacheMeta)
        val _existingOfflineCacheMeta: TableInfo = TableInfo.read(connection, "offline_cache_meta")
        if (!_infoOfflineCacheMeta.equals(_existingOfflineCacheMeta)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |offline_cache_meta(ru.meltara.database.entity.OfflineCacheMetaEntity).
              | Expected:
              |""".trimMargin() + _infoOfflineCacheMeta + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineCacheMeta)
        }
        // Expected shape of client_jobs: 17 columns, id as the sole key.
        val _columnsClientJobs: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsClientJobs.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("pickup_json", TableInfo.Column("pickup_json", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("dropoff_json", TableInfo.Column("dropoff_json", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("fare_json", TableInfo.Column("fare_json", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("worker_id", TableInfo.Column("worker_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("scheduled_at_epoch_ms", TableInfo.Column("scheduled_at_epoch_ms",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("created_at_epoch_ms", TableInfo.Column("created_at_epoch_ms",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("updated_at_epoch_ms", TableInfo.Column("updated_at_epoch_ms",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("package_json", TableInfo.Column("package_json", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("cancel_reason", TableInfo.Column("cancel_reason", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // cancel_reason_code may be NULL while cancel_reason and cancel_actor must not, so a row
        // needs text in those two, possibly empty, even when nothing was canceled.
        _columnsClientJobs.put("cancel_reason_code", TableInfo.Column("cancel_reason_code", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("cancel_actor", TableInfo.Column("cancel_actor", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("canceled_at_epoch_ms", TableInfo.Column("canceled_at_epoch_ms",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("pickup_eta_epoch_ms", TableInfo.Column("pickup_eta_epoch_ms",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsClientJobs.put("assigned_driver_json", TableInfo.Column("assigned_driver_json",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysClientJobs: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesClientJobs: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoClientJobs: TableInfo = TableInfo("client_jobs", _columnsClientJobs,
            _foreignKeysClientJobs, _indicesClientJobs)
        val _existingClientJobs: TableInfo = TableInfo.read(connection, "client_jobs")
        if (!_infoClientJobs.equals(_existingClientJobs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |client_jobs(ru.meltara.database.entity.ClientJobEntity).
              | Expected:
              |""".trimMargin() + _infoClientJobs + """
              |
              | Found:
              |""".trimMargin() + _existingClientJobs)
        }
        // Expected shape of book_draft: 10 columns, id as the sole key.
        val _columnsBookDraft: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsBookDraft.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookDraft.put("mode", TableInfo.Column("mode", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Nullable here, whereas the same column name in client_jobs is expected as NOT NULL.
        _columnsBookDraft.put("pickup_json", TableInfo.Column("pickup_json", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookDraft.put("dropoff_json", TableInfo.Column("dropoff_json", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookDraft.put("scheduled_at_epoch_ms", TableInfo.Column("scheduled_at_epoch_ms",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookDraft.put("receiver_name", TableInfo.Column("receiver_name", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookDraft.put("receiver_phone", TableInfo.Column("receiver_phone", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookDraft.put("package_description", TableInfo.Column("package_description", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBookDraft.put("package_size", TableInfo.Column("package_size", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBookDraft.put("package_comment", TableInfo.Column("package_comment", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBookDraft: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesBookDraft: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoBookDraft: TableInfo = TableInfo("book_draft", _columnsBookDraft,
            _foreignKeysBookDraft, _indicesBookDraft)
        val _existingBookDraft: TableInfo = TableInfo.read(connection, "book_draft")
        if (!_infoBookDraft.equals(_existingBookDraft)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |book_draft(ru.meltara.database.entity.BookDraftEntity).
              | Expected:
              |""".trimMargin() + _infoBookDraft + """
              |
              | Found:
              |""".trimMargin() + _existingBookDraft)
        }
        // Expected shape of worker_shift: three NOT NULL text columns, id as the sole key.
        val _columnsWorkerShift: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsWorkerShift.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWorkerShift.put("worker_id", TableInfo.Column("worker_id", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWorkerShift.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWorkerShift: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesWorkerShift: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoWorkerShift: TableInfo = TableInfo("worker_shift", _columnsWorkerShift,
            _foreignKeysWorkerShift, _indicesWorkerShift)
        val _existingWorkerShift: TableInfo = TableInfo.read(connection, "worker_shift")
        if (!_infoWorkerShift.equals(_existingWorkerShift)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |worker_shift(ru.meltara.database.entity.WorkerShiftEntity).
              | Expected:
              |""".trimMargin() + _infoWorkerShift + """
              |
              | Found:
              |""".trimMargin() + _existingWorkerShift)
        }
        // Reached only after all nine tables have matched; the null message means there is nothing
        // to report.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // Returned to Room, which keeps this delegate for the open that asked for it.
    return _openDelegate
  }

  /**
   * Lists the tables whose changes Room watches for observable queries. The shadow map is empty
   * because no table is FTS, and the view map is empty because no views are declared; a table left
   * out of this list would not notify observers when its rows change.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "addresses", "pending_ops",
        "driver_current_orders", "driver_upcoming_orders", "driver_history_orders",
        "offline_cache_meta", "client_jobs", "book_draft", "worker_shift")
  }

  /**
   * Deletes the rows of the nine listed tables but keeps the tables themselves and
   * room_master_table. The false flag matches the empty foreign-key sets declared in
   * onValidateSchema, so no foreign-key handling is needed during the clear.
   */
  public override fun clearAllTables() {
    super.performClear(false, "addresses", "pending_ops", "driver_current_orders",
        "driver_upcoming_orders", "driver_history_orders", "offline_cache_meta", "client_jobs",
        "book_draft", "worker_shift")
  }

  /**
   * Collects, for each DAO interface, the converter classes its implementation reports as
   * required; Room checks this against the converters supplied when the database is built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    _typeConvertersMap.put(AddressDao::class, AddressDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PendingOpDao::class, PendingOpDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DriverCurrentOrderDao::class,
        DriverCurrentOrderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DriverUpcomingOrderDao::class,
        DriverUpcomingOrderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DriverHistoryOrderDao::class,
        DriverHistoryOrderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineCacheMetaDao::class,
        OfflineCacheMetaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ClientJobDao::class, ClientJobDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(BookDraftDao::class, BookDraftDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WorkerShiftDao::class, WorkerShiftDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, as no automatic migration here needs a spec class.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so a move to a newer version relies on migrations supplied when the
   * database is built or on Room recreating the file.
   */
  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the object held by its lazy holder, so repeated calls give back the same
   * DAO instance.
   */
  public override fun addressDao(): AddressDao = _addressDao.value

  public override fun pendingOpDao(): PendingOpDao = _pendingOpDao.value

  public override fun driverCurrentOrderDao(): DriverCurrentOrderDao = _driverCurrentOrderDao.value

  public override fun driverUpcomingOrderDao(): DriverUpcomingOrderDao =
      _driverUpcomingOrderDao.value

  public override fun driverHistoryOrderDao(): DriverHistoryOrderDao = _driverHistoryOrderDao.value

  public override fun offlineCacheMetaDao(): OfflineCacheMetaDao = _offlineCacheMetaDao.value

  public override fun clientJobDao(): ClientJobDao = _clientJobDao.value

  public override fun bookDraftDao(): BookDraftDao = _bookDraftDao.value

  /**
   * Last accessor; like the others it builds its DAO on the first call only.
   */
  public override fun workerShiftDao(): WorkerShiftDao = _workerShiftDao.value
}
