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
import ru.meltara.database.entity.ClientJobPayloadEntity
import ru.meltara.database.entity.OfflineCacheMetaEntity
import ru.meltara.database.entity.PendingOpEntity
import ru.meltara.database.entity.WorkerDriverOrderPayloadEntity

/**
 * Every entity here is a table Room creates and validates. Changing one needs a version bump and a
 * step in AspanMigrations, or an existing file fails to open unless destructive fallback is on.
 */
@Database(
    entities = [
        AddressEntity::class,
        WorkerDriverOrderPayloadEntity::class,
        ClientJobPayloadEntity::class,
        OfflineCacheMetaEntity::class,
        PendingOpEntity::class,
        BookDraftEntity::class
    ],
    version = AspanDatabaseVersion.CURRENT,
    exportSchema = true
)
/**
 * Room generates the platform constructor, which is needed on targets without reflection.
 */
@ConstructedBy(AspanDatabaseConstructor::class)
abstract class AspanDatabase : RoomDatabase() {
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
