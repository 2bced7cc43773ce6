package ru.meltara.domain.model

/** Событие жизненного цикла заказа. */
data class JobTimelineEvent(
    val eventId: String,
    val status: ClientJobStatus,
    val createdAtEpochMs: Long,
    val actor: String,
    val metadata: String,
    /** Тип записи таймлайна. */
    val kind: JobTimelineKind = JobTimelineKind.StatusChange,
    /** Код причины, если есть. */
    val reasonCode: CancelReasonCode? = null,
    /** Свободный комментарий к причине. */
    val reasonNote: String? = null,
)
