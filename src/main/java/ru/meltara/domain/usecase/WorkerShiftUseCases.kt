/*
 * Throttles location uploads by pace: paceUploads keeps a point only if at least the minimum
 * interval has passed since the last kept point, measured by the injected clock.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import ru.meltara.domain.model.GeoPoint

val IdleOnlineLocationUploadInterval: Duration = 60.seconds

/** Интервал отправки координат по сессии (на смене / в заказе). */
fun LocationSharePace.uploadMinInterval(): Duration = when (this) {
    LocationSharePace.IdleOnline -> IdleOnlineLocationUploadInterval
    LocationSharePace.OnJob -> Duration.ZERO
}

fun Flow<GeoPoint>.paceUploads(
    minInterval: Duration,
    nowMs: () -> Long,
): Flow<GeoPoint> {
    // A zero or negative interval, as the OnJob pace gives, returns the source flow unthrottled.
    if (minInterval <= Duration.ZERO) return this
    val minMs = minInterval.inWholeMilliseconds.coerceAtLeast(1)
    return flow {
        // Half of Long.MIN_VALUE so that the first subtraction cannot overflow
        var lastEmitMs = Long.MIN_VALUE / 2
        collect { point ->
            val now = nowMs()
            // With a 60 s interval and points at 0, 30 000 and 61 000 ms, the first and third are
            // emitted and the second is dropped.
            if (now - lastEmitMs >= minMs) {
                lastEmitMs = now
                emit(point)
            }
        }
    }
}
