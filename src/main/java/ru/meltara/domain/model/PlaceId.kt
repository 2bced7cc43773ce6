/*
 * Checks and normalizes place identifiers of the form plc_ plus sixteen lowercase hex digits.
 */
package ru.meltara.domain.model

object PlaceId {
    private val Canonical = Regex("^plc_[0-9a-f]{16}$")

    fun isValid(placeId: String): Boolean =
        Canonical.matches(placeId.trim())

    /**
     * Финальный идентификатор места всегда имеет форму `plc_<16 hex>`.
     */
    fun canonicalize(raw: String?): String? {
        val trimmed = raw?.trim().orEmpty()
        if (trimmed.isEmpty()) return null
        if (isValid(trimmed)) return trimmed
        // Trailing text is cut off, e.g. plc_0123456789abcdef-x gives plc_0123456789abcdef;
        // anything else returns null.
        val prefix = CanonicalPrefix.find(trimmed)?.value ?: return null
        return prefix.takeIf { isValid(it) }
    }

    private val CanonicalPrefix = Regex("^plc_[0-9a-f]{16}")
}
