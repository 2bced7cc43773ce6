package ru.meltara.database

/**
 * Schema version; AspanDatabase_Impl's open delegate and the last step in AspanMigrations match it.
 */
object AspanDatabaseVersion {
    const val CURRENT: Int = 10
}
