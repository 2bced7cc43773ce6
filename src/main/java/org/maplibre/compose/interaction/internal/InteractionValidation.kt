/*
 * Two overloads check that a Double or Duration is finite and nonnegative, and otherwise throw
 * IllegalArgumentException naming the offending parameter.
 */
package org.maplibre.compose.interaction.internal

import kotlin.math.absoluteValue
import kotlin.time.Duration

/**
 * Negative zero passes, since -0.0 >= 0 holds.
 */
internal fun requireNonnegativeFinite(
    value: Double,
    name: String,
) {
    // The absolute-value bound rejects both infinities and NaN.
    require(value.absoluteValue <= Double.MAX_VALUE && value >= 0) { "$name must be finite and nonnegative" }
}

internal fun requireNonnegativeFinite(
    value: Duration,
    name: String,
) {
    require(value.isFinite() && !value.isNegative()) { "$name must be finite and nonnegative" }
}
