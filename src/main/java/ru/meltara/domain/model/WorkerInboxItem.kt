/*
 * One worker inbox entry: jobId may be null, price is text, and createdAtEpochMs holds epoch
 * milliseconds.
 */
package ru.meltara.domain.model

data class WorkerInboxItem(
    val id: String,
    val kind: WorkerInboxKind,
    val jobId: String?,
    val pickup: String,
    val destination: String,
    val price: String,
    val orderType: OrderType,
    val createdAtEpochMs: Long,
    val read: Boolean,
)
