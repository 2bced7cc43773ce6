/*
 * Holds the upgrade steps from schema version 5 up to 10. Each step moves the schema one version
 * forward, and Room chains the steps, so a version 5 database runs all five in order. Opening a
 * database older than 5 has no path here, so it needs the destructive fallback in getRoomDatabase.
 */
package ru.meltara.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object AspanMigrations {
    /**
     * Drops two tables that no listed entity uses any more. IF EXISTS lets the step succeed even
     * when a table is already gone.
     */
    private val MIGRATION_5_6 = object : Migration(5, 6) {
        override fun migrate(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `places`")
            connection.execSQL("DROP TABLE IF EXISTS `place_catalog_meta`")
        }
    }

    /**
     * SQLite refuses to add a NOT NULL column without a default, so existing orders get an empty
     * partner_name.
     */
    private val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(connection: SQLiteConnection) {
            connection.execSQL("ALTER TABLE `driver_current_orders` ADD COLUMN `partner_name` TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * The column is nullable, so existing jobs get NULL, meaning no assigned driver is stored.
     */
    private val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(connection: SQLiteConnection) {
            connection.execSQL("ALTER TABLE `client_jobs` ADD COLUMN `assigned_driver_json` TEXT")
        }
    }

    /**
     * Room checks the migrated tables against the entities, so the column names, types and
     * nullability here must match DriverHistoryOrderEntity. IF NOT EXISTS leaves an already
     * present table untouched.
     */
    private val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(connection: SQLiteConnection) {
            connection.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `driver_history_orders` (
                    `id` TEXT NOT NULL,
                    `sort_order` INTEGER NOT NULL,
                    `type` TEXT NOT NULL,
                    `status` TEXT NOT NULL,
                    `pickup` TEXT NOT NULL,
                    `destination` TEXT NOT NULL,
                    `distance` TEXT NOT NULL,
                    `price` TEXT NOT NULL,
                    `scheduled_at_epoch_ms` INTEGER NOT NULL DEFAULT 0,
                    `completed_at_epoch_ms` INTEGER NOT NULL DEFAULT 0,
                    `canceled_at_epoch_ms` INTEGER NOT NULL DEFAULT 0,
                    `schedule_reminder` TEXT NOT NULL DEFAULT 'None',
                    `pickup_lat` REAL,
                    `pickup_lng` REAL,
                    `dropoff_lat` REAL,
                    `dropoff_lng` REAL,
                    `trip_distance_meters` INTEGER,
                    `trip_duration_seconds` INTEGER,
                    `route_is_approximate` INTEGER NOT NULL DEFAULT 0,
                    PRIMARY KEY(`id`)
                )
                """.trimIndent()
            )
        }
    }

    /**
     * Follows the same NOT NULL rule as MIGRATION_6_7, so existing rows get customer_name set to
     * an empty string.
     */
    private val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(connection: SQLiteConnection) {
            connection.execSQL("ALTER TABLE `driver_current_orders` ADD COLUMN `customer_name` TEXT NOT NULL DEFAULT ''")
        }
    }

    /** Все шаги миграций Room. */
    val ALL: Array<Migration> = arrayOf(
        MIGRATION_5_6,
        MIGRATION_6_7,
        MIGRATION_7_8,
        MIGRATION_8_9,
        MIGRATION_9_10
    )
}
