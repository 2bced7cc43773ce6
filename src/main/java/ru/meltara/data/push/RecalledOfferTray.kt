package ru.meltara.data.push

/**
 * Отозванные заказы со сроком жизни записи.
 *
 * Запись живёт не вечно: через [TTL_MS] она протухает и [contains]
 * перестаёт её учитывать.
 *
 * Сериализуется строкой (`jobId=expiresAt` через `;`),
 * сам класс не привязан к Android, поэтому тестируется на JVM.
 */
class RecalledOfferTray(entries: Map<String, Long> = emptyMap()) {

    private val until: MutableMap<String, Long> = entries.toMutableMap()

    fun remember(jobId: String, nowMs: Long, ttlMs: Long = TTL_MS) {
        if (jobId.isBlank()) return
        // Remembering an id again restarts its lifetime; with nowMs 1,000 and the default hour
        // (3,600,000 ms) it expires at 3,601,000.
        until[jobId] = nowMs + ttlMs
        prune(nowMs)
    }

    fun contains(jobId: String?, nowMs: Long): Boolean {
        // Pruning runs before the null check, so even a null query clears expired entries.
        prune(nowMs)
        if (jobId.isNullOrBlank()) return false
        val exp = until[jobId] ?: return false
        return exp > nowMs
    }

    /** Снимок id живых записей — чистит протухшие. */
    fun jobIds(nowMs: Long): Set<String> {
        prune(nowMs)
        return until.keys.toSet()
    }

    fun encode(): String =
        until.entries.joinToString(separator = ";") { "${it.key}=${it.value}" }

    private fun prune(nowMs: Long) {
        val it = until.entries.iterator()
        while (it.hasNext()) {
            if (it.next().value <= nowMs) it.remove()
        }
    }

    companion object {
        const val TTL_MS: Long = 60 * 60 * 1000L

        fun decode(raw: String?): RecalledOfferTray {
            if (raw.isNullOrBlank()) return RecalledOfferTray()
            val map = LinkedHashMap<String, Long>()
            for (part in raw.split(';')) {
                // Splits at the last '=' so an id that itself contains '=' is kept whole; a part
                // with no '=' or an empty id is skipped.
                val eq = part.lastIndexOf('=')
                if (eq <= 0) continue
                val id = part.substring(0, eq)
                val expStr = part.substring(eq + 1)
                val exp = expStr.toLongOrNull() ?: continue
                // A repeated id keeps the later expiry.
                map[id] = exp
            }
            return RecalledOfferTray(map)
        }
    }
}
