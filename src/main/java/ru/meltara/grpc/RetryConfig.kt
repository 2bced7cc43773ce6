package ru.meltara.grpc

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Параметры повтора по умолчанию. */
data class RetryConfig(
    val maxAttempts: Int = 3,
    val initialBackoff: Duration = 200.toDuration(DurationUnit.MILLISECONDS),
    val maxBackoff: Duration = 2.toDuration(DurationUnit.SECONDS),
    val multiplier: Double = 2.0,
)
