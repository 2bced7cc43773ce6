package ru.meltara.domain.repository

/** Чистит кеши, которые относятся только к сессии. */
interface AuthEphemeralCache {
    /**
     * Drops only session-bound data. Other caches are left untouched.
     */
    suspend fun clear()
}
