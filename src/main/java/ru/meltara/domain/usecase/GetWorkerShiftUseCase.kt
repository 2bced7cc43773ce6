/*
 * Reads the current worker shift and passes the repository's Result through without handling
 * failures.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.WorkerShift
import ru.meltara.domain.repository.WorkerShiftRepository

class GetWorkerShiftUseCase(private val shift: WorkerShiftRepository) {
    suspend operator fun invoke(): Result<WorkerShift> = shift.get()
}
