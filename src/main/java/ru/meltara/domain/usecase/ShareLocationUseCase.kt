package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.onEach
import ru.meltara.domain.repository.LocationRepository
import ru.meltara.domain.repository.WorkerShiftRepository
import kotlin.time.Clock
import kotlin.time.Duration

/**
 * Прогоняет поток координат из [LocationRepository.updates] через [paceUploads] (не чаще
 * minInterval) и отдаёт его в [WorkerShiftRepository.shareLocation].
 */
class ShareLocationUseCase(
    private val location: LocationRepository,
    private val shift: WorkerShiftRepository,
    private val nowMs: () -> Long = { Clock.System.now().toEpochMilliseconds() },
) {
    suspend operator fun invoke(
        minInterval: Duration = Duration.ZERO,
        onFirstUpdate: () -> Unit = {},
    ): Result<Unit> {
        // Local to each invoke, so every call reports its own first coordinate.
        var signaled = false
        val flow = location.updates().paceUploads(
            minInterval,
            nowMs,
        ).onEach {
            // Колбэк вызывается один раз — на первой прошедшей координате.
            if (!signaled) {
                // Flipped before the callback runs, so it fires at most once per invoke.
                signaled = true
                onFirstUpdate()
            }
        }
        // onEach runs only while shareLocation collects this flow, so nothing is signaled before
        // that.
        return shift.shareLocation(flow)
    }
}
