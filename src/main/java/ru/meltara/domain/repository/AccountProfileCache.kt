/*
 * Declares a local store that loads, saves and clears the account profile together with its
 * optional photo bytes.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.AccountProfile

/** Локальный кеш профиля аккаунта. */
interface AccountProfileCache {
    suspend fun load(): CachedAccountProfile?
    suspend fun save(profile: AccountProfile, photoBytes: ByteArray?)
    suspend fun clear()
}
