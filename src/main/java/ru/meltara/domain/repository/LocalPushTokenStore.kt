/*
 * Local storage for a single push token that can be read, saved or cleared.
 */
package ru.meltara.domain.repository

interface LocalPushTokenStore {
    suspend fun get(): String?
    suspend fun save(token: String)
    suspend fun clear()
}
