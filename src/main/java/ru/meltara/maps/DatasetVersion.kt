/*
 * Orders version strings by their numeric parts.
 */
package ru.meltara.maps

/**
 * Numeric dataset semver-like compare.
 */
object DatasetVersion {
    fun compare(a: String, b: String): Int {
        val pa = parse(a)
        val pb = parse(b)
        val maxLen = maxOf(pa.size, pb.size)
        // Missing parts count as 0, so 1.2 equals 1.2.0, and 1.10 beats 1.9.
        for (i in 0 until maxLen) {
            val x = pa.getOrElse(i) { 0 }
            val y = pb.getOrElse(i) { 0 }
            if (x != y) return x.compareTo(y)
        }
        return 0
    }

    fun isAtLeast(actual: String, required: String): Boolean = compare(actual, required) >= 0

    private fun parse(value: String): List<Int> = value.trim()
        .split('.', '-', '_')
        .map { part ->
            part.filter { it.isDigit() }.toIntOrNull() ?: 0
        }
}
