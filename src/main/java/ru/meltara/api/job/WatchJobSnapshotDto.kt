/*
 * Immutable pairing of one JobDto with its ordered list of timeline events.
 */
package ru.meltara.api.job

data class WatchJobSnapshotDto(
    val job: JobDto,
    val timeline: List<JobTimelineEventDto>,
)
