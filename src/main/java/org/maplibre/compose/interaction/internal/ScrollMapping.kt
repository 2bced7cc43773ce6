/*
 * Immutable data class that pairs a pointer pattern with a scroll response.
 */
package org.maplibre.compose.interaction.internal

import org.maplibre.compose.interaction.ScrollResponse

internal data class ScrollMapping(
    val pattern: PointerPattern,
    val response: ScrollResponse,
)
