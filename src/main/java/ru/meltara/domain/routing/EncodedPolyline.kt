package ru.meltara.domain.routing

import ru.meltara.domain.model.GeoPoint
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * The encoded polyline format (signed deltas of rounded degrees, 5-bit chunks offset by 63) and
 * the route helpers built on it.
 */
object EncodedPolyline {
    fun encode(path: List<GeoPoint>, precision: Int): String {
        val factor = 10.0.pow(precision)
        val out = StringBuilder()
        var lastLat = 0L
        var lastLon = 0L
        for (point in path) {
            val lat = (point.latitude * factor).roundToLong()
            val lon = (point.longitude * factor).roundToLong()
            encodeValue(lat - lastLat, out)
            encodeValue(lon - lastLon, out)
            lastLat = lat
            lastLon = lon
        }
        return out.toString()
    }

    /** Throws IllegalArgumentException when the text ends in the middle of a value. */
    fun decode(encoded: String, encoding: GeometryEncoding): List<GeoPoint> {
        val factor = 10.0.pow(encoding.precision)
        val points = mutableListOf<GeoPoint>()
        var index = 0
        var lat = 0L
        var lon = 0L
        while (index < encoded.length) {
            val dLat = decodeValue(encoded, index)
            val dLon = decodeValue(encoded, dLat.second)
            index = dLon.second
            lat += dLat.first
            lon += dLon.first
            points += GeoPoint(lat / factor, lon / factor)
        }
        return points
    }

    /** Null for an empty path. */
    fun bounds(path: List<GeoPoint>): BoundingBox? {
        if (path.isEmpty()) return null
        return BoundingBox(
            minLatitude = path.minOf { it.latitude },
            minLongitude = path.minOf { it.longitude },
            maxLatitude = path.maxOf { it.latitude },
            maxLongitude = path.maxOf { it.longitude },
        )
    }

    /**
     * A GeoJSON Feature holding the LineString ([longitude, latitude] pairs). Fewer than two
     * points make no line, so the result is then blank.
     */
    fun toLineStringGeoJson(points: List<GeoPoint>): String {
        if (points.size < 2) return ""
        val coordinates = points.joinToString(",") { "[${it.longitude},${it.latitude}]" }
        return """{"type":"Feature","properties":{},"geometry":{"type":"LineString","coordinates":[$coordinates]}}"""
    }

    /**
     * A route follows roads when it isn't approximate and its line has more points than the stops
     * asked for; a straight line through the stops has exactly those.
     */
    fun isRoadGeometry(route: BuiltRoute): Boolean {
        if (route.isApproximate) return false
        val points = decode(route.geometry.data, route.geometry.encoding)
        return points.size > route.requestedWaypoints.size + 2
    }

    private fun encodeValue(value: Long, out: StringBuilder) {
        var v = if (value < 0) (value shl 1).inv() else value shl 1
        while (v >= 0x20) {
            out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
            v = v shr 5
        }
        out.append((v.toInt() + 63).toChar())
    }

    // Returns the value and the index after it.
    private fun decodeValue(encoded: String, start: Int): Pair<Long, Int> {
        var index = start
        var result = 0L
        var shift = 0
        while (true) {
            require(index < encoded.length) { "truncated polyline" }
            val b = encoded[index++].code - 63
            result = result or ((b and 0x1f).toLong() shl shift)
            shift += 5
            if (b < 0x20) break
        }
        val value = if (result and 1L != 0L) (result shr 1).inv() else result shr 1
        return value to index
    }
}
