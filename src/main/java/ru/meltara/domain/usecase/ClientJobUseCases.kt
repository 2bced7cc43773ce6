/*
 * Decides from a job's status and scheduling flag whether it counts as a live session.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobStatus

/**
 * Вспомогательные правила для заявок клиента.
 */
fun ClientJob.isLiveSession(): Boolean =
    when (status) {
        // Statuses from arriving through awaiting the recipient are live whether or not the job is
        // scheduled.
        ClientJobStatus.Arriving,
        ClientJobStatus.Arrived,
        ClientJobStatus.InProgress,
        ClientJobStatus.ArrivedAtDestination,
        ClientJobStatus.AwaitingRecipient,
        -> true

        // Early statuses are live only for unscheduled jobs, so an accepted scheduled job returns
        // false.
        ClientJobStatus.Requested,
        ClientJobStatus.Offered,
        ClientJobStatus.Accepted,
        -> !isScheduled

        // Finished jobs are never live.
        ClientJobStatus.Completed,
        ClientJobStatus.Canceled,
        -> false
    }
