/*
 * Deprecated wrapper that forwards normalizing and tokenizing to PlaceSearchNorm.
 */
package ru.meltara.maps

import ru.meltara.domain.search.PlaceSearchNorm

/**
 * @deprecated используйте [ru.meltara.domain.search.PlaceSearchNorm].
 */
@Deprecated(
    message = "Use ru.meltara.domain.search.PlaceSearchNorm",
    replaceWith = ReplaceWith("PlaceSearchNorm"),
)
object GeographicSearchNorm {
    fun normalize(raw: String): String = PlaceSearchNorm.normalize(raw)

    /**
     * Always passes 6 as the second argument to PlaceSearchNorm.tokens.
     */
    fun tokens(query: String): List<String> = PlaceSearchNorm.tokens(query, 6)
}
