/*
 * Turns a token triple into a versioned, newline-separated string and parses it back, giving null
 * for any string that does not match that shape.
 */
package ru.meltara.data.auth

internal data class StoredTokens(
    val access: String?,
    val refresh: String?,
    val refreshExpiresAt: Long?,
) {
    /**
     * Nulls become empty parts: StoredTokens("a", "r", 100) encodes to v1, a, r and 100 joined by
     * newlines.
     */
    fun encode(): String {
        return listOf(
            VERSION,
            access.orEmpty(),
            refresh.orEmpty(),
            refreshExpiresAt?.toString().orEmpty(),
        ).joinToString("\n")
    }

    companion object {
        private const val VERSION = "v1"

        fun decode(raw: String): StoredTokens? {
            val parts = raw.split('\n')
            // A token that contains a newline produces more than four parts and is rejected here.
            if (parts.size != 4 || parts[0] != VERSION) return null
            val access = parts[1].takeIf { it.isNotEmpty() } ?: return null
            val refresh = parts[2].takeIf { it.isNotEmpty() } ?: return null
            return StoredTokens(
                access = access,
                refresh = refresh,
                refreshExpiresAt = parts[3].toLongOrNull(),
            )
        }
    }
}
