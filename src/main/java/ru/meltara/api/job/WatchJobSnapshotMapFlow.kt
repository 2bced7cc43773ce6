/*
 * Turns a stream of job update responses into API snapshots, converting each element as it arrives
 * without buffering.
 */
package ru.meltara.api.job

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class WatchJobSnapshotMapFlow(
    private val upstream: Flow<JobUpdateResponse>,
) : Flow<WatchJobSnapshotDto> {
    /**
     * Collecting this flow collects upstream. Each response is mapped and passed on in the same
     * call, so upstream errors and cancellation reach the caller unchanged.
     */
    override suspend fun collect(collector: FlowCollector<WatchJobSnapshotDto>) {
        upstream.collect(object : FlowCollector<JobUpdateResponse> {
            override suspend fun emit(value: JobUpdateResponse) {
                // A missing job stays null, and both enum fields are converted with toApiString.
                collector.emit(
                    WatchJobSnapshotDto(
                        job = value.job?.toDto(),
                        iosStatusHistoryObserved = value.ios_status_history_observed,
                        eventType = value.event_type.toApiString(),
                        reason = value.reason.toApiString(),
                        offeredDriverId = value.offered_driver_id,
                        offerExpiresAtEpochMs = value.offer_expires_at_epoch_ms,
                    )
                )
            }
        })
    }
}
