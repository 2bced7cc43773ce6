package ru.meltara.domain.usecase

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.WorkerShiftStatus

/** Начальная задержка retry на transient-ошибке онлайн-шаринга. */
val InitialShareBackoff: Duration = 1.seconds

/** Потолок задержки retry. */
val MaxShareBackoff: Duration = 15.seconds

/**
 * Темп шаринга для текущего [status]: null = стоп (Offline / нет статуса).
 */
internal fun sharePaceFor(status: WorkerShiftStatus?): LocationSharePace? = when (status) {
    // Online without a job shares at the idle pace.
    WorkerShiftStatus.Online -> LocationSharePace.IdleOnline
    // Busy means a job is in progress, so the on-job pace applies.
    WorkerShiftStatus.Busy -> LocationSharePace.OnJob
    // Offline and a missing status both stop sharing.
    WorkerShiftStatus.Offline, null -> null
}

/** Удвоенная задержка с потолком [MaxShareBackoff] — простой capped exponential backoff. */
fun nextShareBackoff(current: Duration): Duration = (current * 2).coerceAtMost(MaxShareBackoff)

/**
 * Можно ли повторить онлайн-шаринг после [failure]: сеть, таймаут, недоступность,
 * ошибка сервера или [AppFailure.RateLimited].
 */
fun isShareLocationRetryable(failure: AppFailure): Boolean = failure == AppFailure.NetworkUnavailable ||
    failure == AppFailure.Timeout ||
    failure == AppFailure.Unavailable ||
    failure == AppFailure.Server ||
    failure is AppFailure.RateLimited
