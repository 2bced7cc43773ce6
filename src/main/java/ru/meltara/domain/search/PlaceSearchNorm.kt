/*
 * Normalizes free-form address text and matches query pieces against stored address fields.
 * normalize lowercases, folds ё to е, and drops quotes, punctuation and street-type words. It also
 * glues building numbers onto house numbers. tokens and searchText build on normalize, while
 * canonicalHouse squeezes a house number so houseMatches can compare it by prefix.
 */
package ru.meltara.domain.search

object PlaceSearchNorm {

    fun normalize(raw: String): String {
        // Example: "ул. Ленина, д. 5 к 2" ends as "ленина 5к2" after the prefix loop and space
        // collapse.
        var s = raw.lowercase()
            .replace('ё', 'е')
            .replace(Regex("[\"'`«»]"), " ")
            .replace(Regex("(?<![а-яa-z0-9])(?:дом|д)(?:\\.|\\s)*(?=\\d)"), " ")
            .replace(Regex("(?<![а-яa-z0-9])(?:корпус|к)(?:\\.|\\s)*(?=\\d)"), " к")
            .replace(Regex("(\\d)\\s*к\\s*(\\d)"), "${'$'}1к${'$'}2")
            .replace(Regex("[.,;:\\\\()\\[\\]#№]+"), " ")
        val prefixes = listOf(
            "улица", "ул", "проспект", "пр-кт", "пркт", "пр",
            "переулок", "пер", "бульвар", "б-р", "шоссе", "ш",
            "площадь", "пл", "набережная", "наб", "проезд",
            "тупик", "аллея",
        )
        // "пр-кт" precedes the bare "пр" so it is removed whole; the lookarounds keep longer words
        // containing a prefix intact.
        for (p in prefixes) {
            s = s.replace(Regex("(?<![а-яa-z0-9])$p(?![а-яa-z0-9])"), " ")
        }
        return s.replace(Regex("\\s+"), " ").trim()
    }

    /**
     * Unlike normalize, this deletes markers and whitespace, so "д. 5, корпус 2" becomes "5к2".
     */
    fun canonicalHouse(raw: String): String =
        raw.lowercase()
            .replace('ё', 'е')
            .replace(Regex("[\"'`«»]"), "")
            .replace(Regex("(?<![а-яa-z0-9])(?:дом|д)(?:\\.|\\s)*(?=\\d)"), "")
            .replace(Regex("(?<![а-яa-z0-9])(?:корпус|к)(?:\\.|\\s)*(?=\\d)"), "к")
            .replace("строение", "стр")
            .replace("стр.", "стр")
            .replace(Regex("(\\d)\\s*к\\s*(\\d)"), "${'$'}1к${'$'}2")
            .replace(Regex("\\s+"), "")
            .replace(Regex("[^а-яa-z0-9/]"), "")

    /**
     * Distinct and capped at limit, so "5 5" gives one token and words past the sixth are dropped.
     */
    fun tokens(query: String, limit: Int = 6): List<String> =
        normalize(query)
            .split(' ')
            .filter { it.isNotBlank() }
            .distinct()
            .take(limit)

    /**
     * Also splits on hyphens and slashes, which normalize keeps.
     */
    fun fieldTokens(normalizedField: String): List<String> =
        if (normalizedField.isEmpty()) emptyList() else normalizedField.split(Regex("[\\s\\-/]+")).filter { it.isNotBlank() }

    fun searchText(settlement: String, street: String, house: String): String =
        normalize("$settlement $street $house")

    /**
     * The candidate must equal the query house or extend it with a non-digit: "5" matches "5к2"
     * but not "51". An empty query matches anything.
     */
    fun houseMatches(queryHouse: String, candidateHouse: String): Boolean {
        val q = canonicalHouse(queryHouse)
        val c = canonicalHouse(candidateHouse)
        if (q.isEmpty()) return true
        if (c.isEmpty()) return false
        if (c == q) return true
        if (!c.startsWith(q)) return false
        val rest = c.substring(q.length)
        return rest.isNotEmpty() && !rest.first().isDigit()
    }

    /**
     * Prefix match: "лен" matches "ленина".
     */
    fun tokenMatches(needle: String, candidateToken: String): Boolean {
        if (needle.isEmpty() || candidateToken.isEmpty()) return false
        return candidateToken == needle || candidateToken.startsWith(needle)
    }

    fun anyTokenMatches(needle: String, candidateTokens: Collection<String>): Boolean =
        candidateTokens.any { tokenMatches(needle, it) }

    /** All needles must match at least one candidate token. */
    fun allNeedlesMatch(needles: Collection<String>, candidateTokens: Collection<String>): Boolean =
        needles.isNotEmpty() && needles.all { anyTokenMatches(it, candidateTokens) }

    /**
     * "д5" canonicalizes to "5", so it counts as a house number.
     */
    fun looksLikeHouseToken(token: String): Boolean {
        if (token.isEmpty()) return false
        val c = canonicalHouse(token)
        return c.isNotEmpty() && c.first().isDigit()
    }
}
