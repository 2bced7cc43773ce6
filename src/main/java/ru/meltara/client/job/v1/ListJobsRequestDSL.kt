/*
 * Collects optional request settings in nullable properties and turns them into a ListJobsRequest,
 * where any unset value becomes the message default.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class ListJobsRequestDSL {
    /**
     * Фильтр списка
     */
    public var filter: JobListFilter? = null

    /**
     * Максимум записей
     */
    public var limit: Int? = null

    public fun build(): ListJobsRequest {
        val msg = ListJobsRequest.createPartial(
            filter = filter ?: JobListFilter.JobListFilterUnspecified,
            limit = limit ?: 0,
        )
        // A request's isInitialized is always true, so this check never throws here.
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
