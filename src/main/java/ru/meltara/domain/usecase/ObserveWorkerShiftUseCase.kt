/*
 * Relays the worker shift repository's stream of shift states directly to collectors without
 * transformation.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.WorkerShift
import ru.meltara.domain.repository.WorkerShiftRepository

class ObserveWorkerShiftUseCase(
    private val shift: WorkerShiftRepository,
) {
    operator fun invoke(): Flow<WorkerShift> = shift.observe()
}
