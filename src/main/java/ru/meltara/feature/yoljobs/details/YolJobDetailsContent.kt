/*
 * Pairs a client job with its timeline events, which default to empty.
 */
package ru.meltara.feature.yoljobs.details

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.JobTimelineEvent

data class YolJobDetailsContent(
    val job: ClientJob,
    val timeline: List<JobTimelineEvent> = emptyList(),
)
