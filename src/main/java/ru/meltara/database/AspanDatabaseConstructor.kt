package ru.meltara.database

import androidx.room.RoomDatabaseConstructor

/**
 * Room's compiler generates each platform's actual, so the missing-actual error is suppressed.
 */
@Suppress("NO_ACTUAL_FOR_EXPECT")
expect object AspanDatabaseConstructor : RoomDatabaseConstructor<AspanDatabase> {
    override fun initialize(): AspanDatabase
}
