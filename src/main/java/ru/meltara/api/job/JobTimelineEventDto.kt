/*
 * Immutable record of one job event, holding a JobStatusDto, a Long timestamp, an actor string and
 * a metadata string.
 */
package ru.meltara.api.job

data class JobTimelineEventDto(
    val eventId: String,
    val status: JobStatusDto,
    val createdAtEpochMs: Long,
    val actor: String,
    val metadata: String,
)
