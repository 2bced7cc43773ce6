/*
 * Worker id and shift status, as returned by each WorkerShiftApi call.
 */
package ru.meltara.api.driver

data class WorkerShiftDto(
    val workerId: String,
    val status: String,
)
