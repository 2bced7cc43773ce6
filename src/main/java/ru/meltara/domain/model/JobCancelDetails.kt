package ru.meltara.domain.model

/** Детали отмены заказа. */
data class JobCancelDetails(
    val canceledAtEpochMs: Long,
    val actor: JobCancelActor,
    val reasonCode: CancelReasonCode?,
    val reasonText: String,
)
