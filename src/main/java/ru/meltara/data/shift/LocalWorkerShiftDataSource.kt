package ru.meltara.data.shift

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.meltara.database.dao.WorkerShiftDao
import ru.meltara.domain.model.WorkerShift

class LocalWorkerShiftDataSource(
    private val dao: WorkerShiftDao,
) {
    suspend fun get(): WorkerShift? = dao.get()?.toDomain()

    /**
     * Each emission is mapped on its own, so when no row is stored the flow emits null.
     */
    fun observe(): Flow<WorkerShift?> =
        dao.observe().map { entity -> entity?.toDomain() }

    suspend fun save(shift: WorkerShift) = dao.upsert(shift.toEntity())

    suspend fun clear() = dao.delete()
}
