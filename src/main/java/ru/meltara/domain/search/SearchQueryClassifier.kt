/*
 * Classifies a raw search string into a SearchQueryKind with settlement, street and house guesses.
 * It tokenizes through PlaceSearchNorm and peels off a trailing house-number token. The kind then
 * follows from whether a house was found and how many tokens remain. Each branch returns at once.
 */
package ru.meltara.domain.search

object SearchQueryClassifier {
    fun classify(raw: String): ClassifiedSearchQuery {
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) {
            return ClassifiedSearchQuery(SearchQueryKind.EMPTY, raw, "", emptyList())
        }
        val normalized = PlaceSearchNorm.normalize(trimmed)
        val tokens = PlaceSearchNorm.tokens(trimmed)
        // Input of only punctuation or street words, such as "ул.", normalizes to nothing and is
        // EMPTY.
        if (tokens.isEmpty()) {
            return ClassifiedSearchQuery(SearchQueryKind.EMPTY, raw, normalized, emptyList())
        }

        // Only the last token is tested: "ленина 5к2" gives house "5к2" and body ["ленина"], while
        // "5 ленина" has no house.
        val lastToken = tokens.lastOrNull()
        val hasHouse = lastToken != null && PlaceSearchNorm.looksLikeHouseToken(lastToken)
        val houseToken = if (hasHouse) lastToken else null
        val body = if (hasHouse) tokens.dropLast(1) else tokens

        if (houseToken != null && body.isEmpty()) {
            return ClassifiedSearchQuery(
                kind = SearchQueryKind.HOUSE,
                raw = raw,
                normalized = normalized,
                tokens = tokens,
                house = houseToken,
            )
        }

        if (houseToken != null && body.size == 1) {
            return ClassifiedSearchQuery(
                kind = SearchQueryKind.STREET_HOUSE,
                raw = raw,
                normalized = normalized,
                tokens = tokens,
                street = body[0],
                house = houseToken,
            )
        }

        if (houseToken != null && body.size >= 2) {
            // A body ["новый", "город", "ленина"] gives settlement "новый город" and street
            // "ленина".
            val settlement = body.dropLast(1).joinToString(" ")
            val street = body.last()
            return ClassifiedSearchQuery(
                kind = SearchQueryKind.SETTLEMENT_STREET_HOUSE,
                raw = raw,
                normalized = normalized,
                tokens = tokens,
                settlement = settlement,
                street = street,
                house = houseToken,
            )
        }

        if (tokens.size == 1) {
            val token = tokens[0]
            val kind = when {
                // Hyphenated tokens of six or more characters read as settlements, and tokens of
                // one or two characters as free text.
                token.contains('-') && token.length >= 6 -> SearchQueryKind.SETTLEMENT
                token.length <= 2 -> SearchQueryKind.FREE_TEXT
                else -> SearchQueryKind.NAME
            }
            return ClassifiedSearchQuery(
                kind = kind,
                raw = raw,
                normalized = normalized,
                tokens = tokens,
                settlement = token.takeIf { kind == SearchQueryKind.SETTLEMENT },
            )
        }

        // Two tokens without a house are read as settlement then street.
        if (tokens.size == 2) {
            return ClassifiedSearchQuery(
                kind = SearchQueryKind.SETTLEMENT_STREET,
                raw = raw,
                normalized = normalized,
                tokens = tokens,
                settlement = tokens[0],
                street = tokens[1],
            )
        }

        // Three to six tokens without a house still guess the last as street and the rest as
        // settlement.
        return ClassifiedSearchQuery(
            kind = SearchQueryKind.FREE_TEXT,
            raw = raw,
            normalized = normalized,
            tokens = tokens,
            settlement = tokens.dropLast(1).joinToString(" "),
            street = tokens.last(),
        )
    }
}
