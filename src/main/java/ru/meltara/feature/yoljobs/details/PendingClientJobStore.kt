package ru.meltara.feature.yoljobs.details

import ru.meltara.domain.model.ClientJob

/** Хранит один заказ до первого чтения с совпадающим id. */
object PendingClientJobStore {
    private var pending: ClientJob? = null

    fun put(job: ClientJob) {
        pending = job
    }

    fun consume(jobId: String): ClientJob? {
        // A different id returns null and leaves the job stored; only a match clears it.
        val job = pending.takeIf { it?.id == jobId }
        if (job != null) pending = null
        return job
    }
}
