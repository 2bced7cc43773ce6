/*
 * Ties a worker id to one shift status: Offline, Online or Busy.
 */
package ru.meltara.domain.model

data class WorkerShift(
    val workerId: String,
    val status: WorkerShiftStatus,
)
