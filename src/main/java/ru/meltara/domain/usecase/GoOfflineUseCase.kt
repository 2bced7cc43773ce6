/*
 * Takes the worker shift offline in a single repository call; unlike going online, it needs no
 * location first.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.WorkerShift
import ru.meltara.domain.repository.WorkerShiftRepository

class GoOfflineUseCase(private val shift: WorkerShiftRepository) {
    suspend operator fun invoke(): Result<WorkerShift> = shift.goOffline()
}
