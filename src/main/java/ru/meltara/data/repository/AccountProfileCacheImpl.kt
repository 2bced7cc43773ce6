/*
 * Persists the account profile in LocalStore under two keys: the profile fields as JSON and the
 * avatar bytes as Base64. save writes the JSON, then writes or deletes the photo key. load reads
 * them back in the same order, and clear removes both.
 */
package ru.meltara.data.repository

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.serialization.json.Json
import ru.meltara.data.storage.LocalStore
import ru.meltara.domain.model.AccountProfile
import ru.meltara.domain.model.PhoneNumber
import ru.meltara.domain.repository.AccountProfileCache
import ru.meltara.domain.repository.CachedAccountProfile

private const val META_KEY = "account_profile"
private const val PHOTO_KEY = "account_profile_photo"

private val json = Json

/**
 * Кэш профиля исполнителя в [LocalStore].
 *
 * Метаданные профиля — в одном JSON-ключе, байты аватара — отдельно Base64.
 * Битые или отсутствующие данные дают `null` вместо ошибки.
 */
@OptIn(ExperimentalEncodingApi::class)
class AccountProfileCacheImpl(
    private val store: LocalStore,
) : AccountProfileCache {

    override suspend fun load(): CachedAccountProfile? {
        val raw = store.getString(META_KEY) ?: return null
        val dto = runCatching { json.decodeFromString(StoredAccountProfile.serializer(), raw) }
            .getOrNull() ?: return null
        // A missing, empty or undecodable photo leaves photoBytes null without discarding the
        // profile.
        val photo = store.getString(PHOTO_KEY)
            ?.takeIf { it.isNotEmpty() }
            ?.let { runCatching { Base64.decode(it) }.getOrNull() }
        // The phone is rebuilt from its stored E.164 string with PhoneNumber.parseRu, falling back
        // to wrapping the raw string, so an unparsable number is still kept.
        return CachedAccountProfile(
            profile = AccountProfile(
                firstName = dto.firstName,
                lastName = dto.lastName,
                photoUri = dto.photoUri,
                phone = dto.phoneE164?.let { PhoneNumber.parseRu(it) ?: PhoneNumber(it) },
            ),
            photoBytes = photo,
        )
    }

    override suspend fun save(profile: AccountProfile, photoBytes: ByteArray?) {
        store.putString(
            META_KEY,
            json.encodeToString(
                StoredAccountProfile.serializer(),
                StoredAccountProfile(
                    firstName = profile.firstName,
                    lastName = profile.lastName,
                    photoUri = profile.photoUri,
                    phoneE164 = profile.phone?.e164,
                ),
            ),
        )
        // An empty array is treated like null: the key is deleted, which matches load ignoring
        // empty strings.
        if (photoBytes == null || photoBytes.isEmpty()) {
            store.delete(PHOTO_KEY)
        } else {
            store.putString(PHOTO_KEY, Base64.encode(photoBytes))
        }
    }

    /**
     * Deletes both keys, so the next load returns null.
     */
    override suspend fun clear() {
        store.delete(META_KEY)
        store.delete(PHOTO_KEY)
    }
}
