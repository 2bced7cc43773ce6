/*
 * Bundles one client job with its list of timeline events as one value.
 */
package ru.meltara.domain.model

data class WatchClientJobSnapshot(
    val job: ClientJob,
    val timeline: List<JobTimelineEvent>,
)
