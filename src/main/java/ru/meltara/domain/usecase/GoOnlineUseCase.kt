package ru.meltara.domain.usecase

import ru.meltara.domain.model.WorkerShift
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.repository.LocationRepository
import ru.meltara.domain.repository.WorkerShiftRepository

/**
 * «Выйти на смену»: берём текущую геолокацию и переводим смену воркера в online.
 *
 * Геолокация берётся ДО обращения к смене; если её получить не удалось,
 * возвращается ошибка, и смена не трогается.
 */
class GoOnlineUseCase(
    private val location: LocationRepository,
    private val shift: WorkerShiftRepository,
) {
    /**
     * [onLocationAcquired] — вызывается сразу после того, как получены координаты,
     * но до обращения к [WorkerShiftRepository.goOnline].
     */
    suspend operator fun invoke(onLocationAcquired: () -> Unit = {}): Result<WorkerShift> {
        val geoResult = location.current()
        // The non-local return exits invoke, so goOnline is skipped and location errors are mapped
        // via asAppFailure.
        val point = geoResult.getOrElse { return Result.failure(it.asAppFailure()) }
        onLocationAcquired()
        // Failures from goOnline are returned unmapped, unlike location failures.
        return shift.goOnline(point)
    }
}
