package ru.meltara.data.location

import android.location.Location
import android.os.SystemClock
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.repository.LocationRepository

val locationPlatformModule: Module = module {
    single<LocationRepository> { AndroidLocationClient(androidApplication()) }
}

/** Запас по времени от вызова текущей позиции до прихода точки. */
private const val FreshLocationBudgetMs = 15 * 1_000L

/** Параметры continuous-режима: минимальное смещение и интервал. */
private const val ContinuousMinDistanceM = 15f
private const val ContinuousMinTimeMs = 5 * 1_000L

/** Старше двух минут кэш не считаем текущей позицией. */
private const val MaxCachedAgeMs = 2 * 60 * 1_000L
private const val MaxHorizontalAccuracyMeters = 5_000f

internal fun Location.isUsable(maxAgeMs: Long = Long.MAX_VALUE): Boolean {
    val coordinatesAreFinite = latitude.isFinite() && longitude.isFinite()
    // Rejects only the exact (0.0, 0.0) point; a point with just one zero coordinate still passes.
    val notNullIsland = latitude != 0.0 || longitude != 0.0
    // A fix without accuracy passes; a reported accuracy of zero, a negative value or more than
    // 5000 m fails.
    val accuracyIsAcceptable = !hasAccuracy() || (
        accuracy > 0f && accuracy <= MaxHorizontalAccuracyMeters
        )
    // For example, a 3_000_000_000 ns difference gives 3000 ms. A negative age from a fix stamped
    // in the future fails the range check.
    val ageMs = (SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos) / 1_000_000L
    return coordinatesAreFinite &&
        notNullIsland &&
        accuracyIsAcceptable &&
        ageMs in 0..maxAgeMs
}

/**
 * Преобразует платформенный [Location] во внутренний [GeoPoint].
 * Невалидные (NaN/бесконечность) координаты отбрасываются.
 */
internal fun Location.toUsablePoint(maxAgeMs: Long = Long.MAX_VALUE): GeoPoint? = takeIf { it.isUsable(maxAgeMs) }?.let {
    GeoPoint(it.latitude, it.longitude)
}
