package ru.meltara.domain.routing

import ru.meltara.domain.model.GeoPoint
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Distance and travel time of one segment, kept as Double so sums don't truncate. */
data class EtaEstimate(
    val distanceMeters: Double,
    val durationSeconds: Double,
)

/** Оценивает расстояние и время между двумя точками. */
interface EtaCalculator {
    fun estimate(from: GeoPoint, to: GeoPoint): EtaEstimate
}

/**
 * Great-circle distance at a constant speed, for when no road graph is at hand. The default
 * speed is a town average, so the times are rough.
 */
class HaversineFallbackEtaCalculator(
    private val speedMetersPerSecond: Double = 30_000.0 / 3_600.0,
) : EtaCalculator {
    override fun estimate(from: GeoPoint, to: GeoPoint): EtaEstimate {
        val distance = haversineMeters(from, to)
        return EtaEstimate(distance, distance / speedMetersPerSecond)
    }
}

private const val EarthRadiusMeters = 6_371_000.0

internal fun haversineMeters(a: GeoPoint, b: GeoPoint): Double {
    val lat1 = Math.toRadians(a.latitude)
    val lat2 = Math.toRadians(b.latitude)
    val dLat = lat2 - lat1
    val dLon = Math.toRadians(b.longitude - a.longitude)
    val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
    return 2 * EarthRadiusMeters * asin(sqrt(h.coerceIn(0.0, 1.0)))
}
