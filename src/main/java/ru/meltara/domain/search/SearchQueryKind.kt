/*
 * Kinds of search query: empty, name, address shapes, free text.
 */
package ru.meltara.domain.search

enum class SearchQueryKind {
    EMPTY,
    NAME,
    STREET,
    STREET_HOUSE,
    HOUSE,
    SETTLEMENT,
    SETTLEMENT_STREET,
    SETTLEMENT_STREET_HOUSE,
    FREE_TEXT,
}
