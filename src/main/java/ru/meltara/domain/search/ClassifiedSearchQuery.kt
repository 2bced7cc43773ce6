/*
 * Holds a classified search query: kind, raw and normalized text, tokens, optional address parts.
 */
package ru.meltara.domain.search

data class ClassifiedSearchQuery(
    val kind: SearchQueryKind,
    val raw: String,
    val normalized: String,
    val tokens: List<String>,
    val settlement: String? = null,
    val street: String? = null,
    val house: String? = null,
)
