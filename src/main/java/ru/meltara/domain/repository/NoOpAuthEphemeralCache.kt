/*
 * Implements AuthEphemeralCache as a single object whose clear() does nothing.
 */
package ru.meltara.domain.repository

object NoOpAuthEphemeralCache : AuthEphemeralCache {
    override suspend fun clear() {}
}
