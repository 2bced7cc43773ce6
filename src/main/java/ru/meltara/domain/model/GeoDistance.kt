/*
 * Estimates the distance in meters between two points on a flat projection centered at the
 * receiver's latitude.
 */
@file:JvmName("PlaceProximityKt")

package ru.meltara.domain.model

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt

/** Приближённое расстояние в метрах. */
fun GeoPoint.distanceMetersTo(other: GeoPoint): Double {
    val mPerDegLat = 111_320.0
    val lat0 = latitude * (PI / 180)
    val dLatM = (other.latitude - latitude) * mPerDegLat
    // The cosine is clamped to 0.2, so east-west distances near the poles shrink at most fivefold.
    val dLonM = (other.longitude - longitude) * mPerDegLat * cos(lat0).coerceAtLeast(0.2)
    return sqrt(dLatM * dLatM + dLonM * dLonM)
}
