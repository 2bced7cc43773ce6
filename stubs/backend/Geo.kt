// Stands in for the backend's routing and pricing: routes and estimates are drawn as great-circle
// lines between the given points (no road graph can be had here), timed at a fixed speed a profile.
package backend

import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt
import ru.meltara.client.job.v1.JobType
import ru.meltara.client.job.v1.PackageSize
import ru.meltara.client.routing.v1.RoutingProfile

internal data class LatLon(val lat: Double, val lon: Double)

private const val EARTH_RADIUS_M = 6_371_000.0

/** Great-circle (haversine) distance in meters. */
internal fun distanceMeters(a: LatLon, b: LatLon): Double {
    val dLat = (b.lat - a.lat) * PI / 180
    val dLon = (b.lon - a.lon) * PI / 180
    val h = sin(dLat / 2) * sin(dLat / 2) +
        cos(a.lat * PI / 180) * cos(b.lat * PI / 180) * sin(dLon / 2) * sin(dLon / 2)
    return 2 * EARTH_RADIUS_M * asin(sqrt(h.coerceIn(0.0, 1.0)))
}

/** Average speed in m/s a routing profile travels at. */
internal fun speedMps(profile: RoutingProfile): Double = when (profile) {
    RoutingProfile.RoutingProfilePedestrian -> 5 / 3.6
    RoutingProfile.RoutingProfileBicycle -> 15 / 3.6
    else -> 30 / 3.6
}

internal fun durationSeconds(meters: Double, profile: RoutingProfile = RoutingProfile.RoutingProfileAuto): Long =
    (meters / speedMps(profile)).roundToLong()

/** Google's encoded polyline format; precision 5 or 6 decimal places. */
internal fun encodePolyline(points: List<LatLon>, precision: Int): String {
    val factor = if (precision == 6) 1e6 else 1e5
    val out = StringBuilder()
    var prevLat = 0L
    var prevLon = 0L
    for (p in points) {
        val lat = (p.lat * factor).roundToLong()
        val lon = (p.lon * factor).roundToLong()
        encodeValue(lat - prevLat, out)
        encodeValue(lon - prevLon, out)
        prevLat = lat
        prevLon = lon
    }
    return out.toString()
}

private fun encodeValue(value: Long, out: StringBuilder) {
    var v = if (value < 0) (value shl 1).inv() else value shl 1
    while (v >= 0x20) {
        out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
        v = v shr 5
    }
    out.append((v + 63).toInt().toChar())
}

/** The straight line from a to b, with a point about every kilometer so the map can draw it. */
internal fun lineBetween(a: LatLon, b: LatLon): List<LatLon> {
    val steps = (distanceMeters(a, b) / 1000).toInt().coerceIn(1, 50)
    return (0..steps).map { i ->
        val t = i.toDouble() / steps
        LatLon(a.lat + (b.lat - a.lat) * t, a.lon + (b.lon - a.lon) * t)
    }
}

/**
 * Fare in kopecks: a base price and a price per kilometer by the kind of job, a package surcharge by
 * size, rounded up to whole ten roubles.
 */
internal fun fareMinor(type: JobType, meters: Double, size: PackageSize? = null): Long {
    val base = if (type == JobType.JobTypeTaxi) 100_00L else 150_00L
    val perKm = 20_00L
    val surcharge = when (size) {
        PackageSize.PackageSizeM -> 50_00L
        PackageSize.PackageSizeL -> 100_00L
        else -> 0L
    }
    val raw = base + (meters / 1000 * perKm).roundToLong() + surcharge
    return (raw + 999) / 1000 * 1000
}

/** "350 ₽", "350.50 ₽"; the form the app's own labels use. */
internal fun rubles(minor: Long): String {
    val major = minor / 100
    val kopecks = minor % 100
    return if (kopecks == 0L) "$major ₽" else "$major.${kopecks.toString().padStart(2, '0')} ₽"
}

internal fun kmLabel(meters: Long): String = String.format(java.util.Locale.ROOT, "%.1f км", meters / 1000.0)

internal fun minutesLabel(seconds: Long): String = "${(seconds + 59) / 60} мин"
