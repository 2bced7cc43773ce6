package ru.meltara.yol.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ru.meltara.domain.usecase.ObserveClientJobsUseCase
import ru.meltara.domain.usecase.RecordClientInboxUseCase

/**
 * Watches the client's job snapshots and records an inbox item for every job
 * whose current status maps to an inbox moment.
 */
class ClientInboxSyncer(
    private val observeJobs: ObserveClientJobsUseCase,
    private val recordInbox: RecordClientInboxUseCase,
) {
    private var job: Job? = null

    /** Starts syncing in [scope]; does nothing while a previous run is still active. */
    fun start(scope: CoroutineScope) {
        // A finished or cancelled run leaves an inactive job, so a later start call launches a
        // fresh collection.
        if (job?.isActive == true) return
        job = scope.launch {
            // collectLatest abandons recording the rest of an older snapshot once a newer one
            // arrives.
            observeJobs().collectLatest { jobs ->
                for (clientJob in jobs) {
                    // Nothing here skips a job already recorded for the same kind, so each
                    // snapshot records it again.
                    val kind = kindFor(clientJob) ?: continue
                    recordInbox(
                        kind,
                        clientJob.id,
                        clientJob.pickup.address,
                        clientJob.dropoff.address,
                        formatPrice(clientJob.fare),
                        clientJob.type,
                        eventEpochMs(clientJob, kind),
                        clientJob.kind,
                    )
                }
            }
        }
    }
}
