package ru.meltara.grpc

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Следующая задержка: текущая, умноженная на [RetryConfig.multiplier], но не больше [RetryConfig.maxBackoff]. */
private fun nextBackoff(current: Duration, retry: RetryConfig): Duration =
    (current.inWholeMilliseconds *  retry.multiplier).toLong().toDuration(DurationUnit.MILLISECONDS)
        .coerceAtMost(retry.maxBackoff)
