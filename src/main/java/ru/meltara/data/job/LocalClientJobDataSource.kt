/*
 * Wraps ClientJobDao so callers work with ClientJob objects: reads convert stored entities and
 * drop any whose conversion gives null, while writes convert jobs to entities first.
 */
package ru.meltara.data.job

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.meltara.database.dao.ClientJobDao
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobListFilter

class LocalClientJobDataSource(
    private val dao: ClientJobDao
) {
    suspend fun get(jobId: String): ClientJob? =
        dao.getById(jobId)?.toDomainOrNull()

    suspend fun isEmpty(): Boolean = dao.listAll().isEmpty()

    suspend fun list(filter: ClientJobListFilter, limit: Int): List<ClientJob> {
        // Every row is loaded and converted before filtering, so filter and limit work in memory.
        val jobs = dao.listAll().mapNotNull { it.toDomainOrNull() }
        return applyFilter(jobs, filter, limit)
    }

    /**
     * The filtered list is rebuilt on each emission of observeAll.
     */
    fun observe(filter: ClientJobListFilter, limit: Int = 0): Flow<List<ClientJob>> =
        dao.observeAll().map { entities ->
            applyFilter(entities.mapNotNull { it.toDomainOrNull() }, filter, limit)
        }

    suspend fun getActive(): ClientJob? =
        dao.getActive()?.toDomainOrNull()

    suspend fun upsert(job: ClientJob) {
        dao.upsert(job.toEntity())
    }

    suspend fun replaceAll(jobs: List<ClientJob>) {
        dao.replaceAll(jobs.map { it.toEntity() })
    }

    suspend fun upsertAll(jobs: List<ClientJob>) {
        // An empty list returns early without calling the DAO.
        if (jobs.isEmpty()) return
        dao.upsertAll(jobs.map { it.toEntity() })
    }
}
