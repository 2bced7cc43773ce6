package com.meltara.ui.components.textfield

import androidx.compose.ui.text.TextRange

// Clamps both ends of the range into [min, length], with min itself kept within [0, length].
internal fun TextRange.fit(length: Int, min: Int): TextRange {
    // coerceIn throws when its lower bound exceeds the upper, e.g. min 12, length 10.
    val safeMin = min.coerceIn(0, length)
    return TextRange(
        start = start.coerceIn(safeMin, length),
        end = end.coerceIn(safeMin, length)
    )
}
