package com.meltara.ui.address

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Размер маршрутного пина («А»/«Б»): 40x58.
 */
object AddressStopMarkerTokens {
    /**
     * Height exceeds width to leave room for the pointed tip below the round body.
     */
    val PinSize = DpSize(width = 40.dp, height = 58.dp)
}
