package ru.meltara.database

import androidx.room.RoomDatabaseConstructor

/**
 * Builds the database without reflection; AspanDatabase_Impl is written in the tree, since no Room
 * compiler runs.
 */
object AspanDatabaseConstructor : RoomDatabaseConstructor<AspanDatabase> {
    override fun initialize(): AspanDatabase = AspanDatabase_Impl()
}
