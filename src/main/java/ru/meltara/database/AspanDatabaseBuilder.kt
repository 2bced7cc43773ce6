/*
 * Builds the database from a caller-supplied Room builder. It registers every AspanMigrations
 * step, optionally allows the data to be wiped, uses the bundled SQLite driver and runs queries on
 * Dispatchers.IO.
 */
package ru.meltara.database

import androidx.room.RoomDatabase
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import kotlinx.coroutines.Dispatchers

const val ASPAN_DATABASE_NAME: String = "aspan.db"

fun getRoomDatabase(
    builder: RoomDatabase.Builder<AspanDatabase>,
    allowDestructiveMigration: Boolean = false,
): AspanDatabase {
    val configured = builder.addMigrations(*AspanMigrations.ALL)
    // With true, an upgrade that has no migration path drops all tables and recreates them, and
    // their data is lost.
    val withMigrationPolicy = if (allowDestructiveMigration) {
        configured.fallbackToDestructiveMigration(dropAllTables = true)
    } else {
        configured
    }

    return withMigrationPolicy
        .setDriver(BundledSQLiteDriver())
        .setQueryCoroutineContext(Dispatchers.IO)
        .build()
}
