/*
 * Holds a worker's shift status in worker_shift; because id defaults to CURRENT_ID, rows built
 * without an id share one key.
 */
package ru.meltara.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "worker_shift")
data class WorkerShiftEntity(
    @PrimaryKey val id: String = CURRENT_ID,
    val workerId: String,
    val status: String,
) {
    companion object {
        const val CURRENT_ID = "current"
    }
}
