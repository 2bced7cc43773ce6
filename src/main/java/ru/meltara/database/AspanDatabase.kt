/*
 * Declares the Room database that holds nine entity tables and exposes nine DAO accessors for
 * them. AspanDatabaseConstructor creates the concrete AspanDatabase_Impl, and getRoomDatabase in
 * AspanDatabaseBuilder.kt adds the migrations, SQLite driver and query dispatcher before calling
 * build().
 */
package ru.meltara.database

import androidx.room.ConstructedBy
import androidx.room.Database
import androidx.room.RoomDatabase
import ru.meltara.database.dao.AddressDao
import ru.meltara.database.dao.BookDraftDao
import ru.meltara.database.dao.ClientJobDao
import ru.meltara.database.dao.DriverCurrentOrderDao
import ru.meltara.database.dao.DriverHistoryOrderDao
import ru.meltara.database.dao.DriverUpcomingOrderDao
import ru.meltara.database.dao.OfflineCacheMetaDao
import ru.meltara.database.dao.PendingOpDao
import ru.meltara.database.dao.WorkerShiftDao
import ru.meltara.database.entity.AddressEntity
import ru.meltara.database.entity.BookDraftEntity
import ru.meltara.database.entity.ClientJobEntity
import ru.meltara.database.entity.DriverCurrentOrderEntity
import ru.meltara.database.entity.DriverHistoryOrderEntity
import ru.meltara.database.entity.DriverUpcomingOrderEntity
import ru.meltara.database.entity.OfflineCacheMetaEntity
import ru.meltara.database.entity.PendingOpEntity
import ru.meltara.database.entity.WorkerShiftEntity

/**
 * Every class listed here gets its own table. A database already on disk at an older version is
 * upgraded only through the steps in AspanMigrations, so adding an entity or changing a column
 * means raising AspanDatabaseVersion.CURRENT and adding a matching migration step.
 */
@Database(
    entities = [
        AddressEntity::class,
        PendingOpEntity::class,
        DriverCurrentOrderEntity::class,
        DriverUpcomingOrderEntity::class,
        DriverHistoryOrderEntity::class,
        OfflineCacheMetaEntity::class,
        ClientJobEntity::class,
        BookDraftEntity::class,
        WorkerShiftEntity::class,
    ],
    version = AspanDatabaseVersion.CURRENT,
    exportSchema = true
)
/**
 * AspanDatabaseConstructor builds AspanDatabase_Impl, which stands in the tree in place of Room's
 * generated code.
 */
@ConstructedBy(AspanDatabaseConstructor::class)
abstract class AspanDatabase : RoomDatabase() {
    /**
     * Each accessor returns the DAO bound to this database instance, and all of them share its
     * connection and its query dispatcher.
     */
    abstract fun addressDao(): AddressDao
    abstract fun workerShiftDao(): WorkerShiftDao
    abstract fun driverCurrentOrderDao(): DriverCurrentOrderDao
    abstract fun driverUpcomingOrderDao(): DriverUpcomingOrderDao
    abstract fun driverHistoryOrderDao(): DriverHistoryOrderDao
    abstract fun clientJobDao(): ClientJobDao
    abstract fun offlineCacheMetaDao(): OfflineCacheMetaDao
    abstract fun pendingOpDao(): PendingOpDao
    abstract fun bookDraftDao(): BookDraftDao
}
