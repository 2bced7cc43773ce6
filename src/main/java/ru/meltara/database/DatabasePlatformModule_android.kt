/*
 * Registers with Koin, for Android, one shared AspanDatabase built by Room, plus one singleton for
 * each of its DAOs. Each DAO definition resolves the database through get, so the database is
 * first built when either it or any DAO is requested.
 */
package ru.meltara.database

import android.content.pm.ApplicationInfo
import androidx.room.Room
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import ru.meltara.database.dao.AddressDao
import ru.meltara.database.dao.BookDraftDao
import ru.meltara.database.dao.ClientJobDao
import ru.meltara.database.dao.DriverCurrentOrderDao
import ru.meltara.database.dao.DriverHistoryOrderDao
import ru.meltara.database.dao.DriverUpcomingOrderDao
import ru.meltara.database.dao.OfflineCacheMetaDao
import ru.meltara.database.dao.PendingOpDao
import ru.meltara.database.dao.WorkerShiftDao

val databasePlatformModule = module {
    single<AspanDatabase> {
        val app = androidApplication()
        // Masking the flags with FLAG_DEBUGGABLE isolates that single bit, so the result is true
        // only for debuggable builds; it is passed on to getRoomDatabase.
        val debuggable = (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // getDatabasePath resolves "aspan.db" inside the app's private databases directory, and
        // Room receives the absolute path as the database name.
        val dbFile = app.getDatabasePath("aspan.db")
        getRoomDatabase(
            Room.databaseBuilder<AspanDatabase>(
                context = app,
                name = dbFile.absolutePath
            ),
            debuggable
        )
    }
    // Every DAO is a single, so all injections reuse one instance bound to the same database.
    single<AddressDao> { get<AspanDatabase>().addressDao() }
    single<PendingOpDao> { get<AspanDatabase>().pendingOpDao() }
    single<DriverCurrentOrderDao> { get<AspanDatabase>().driverCurrentOrderDao() }
    single<DriverUpcomingOrderDao> { get<AspanDatabase>().driverUpcomingOrderDao() }
    single<DriverHistoryOrderDao> { get<AspanDatabase>().driverHistoryOrderDao() }
    single<OfflineCacheMetaDao> { get<AspanDatabase>().offlineCacheMetaDao() }
    single<ClientJobDao> { get<AspanDatabase>().clientJobDao() }
    single<BookDraftDao> { get<AspanDatabase>().bookDraftDao() }
    single<WorkerShiftDao> { get<AspanDatabase>().workerShiftDao() }
}
