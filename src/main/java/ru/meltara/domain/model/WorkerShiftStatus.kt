/*
 * Three shift states, one of which each WorkerShift holds as its status.
 */
package ru.meltara.domain.model

enum class WorkerShiftStatus {
    Offline,
    Online,
    Busy,
}
