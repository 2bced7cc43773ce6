/*
 * Adapts a KSafe instance to LocalStore: strings and booleans go through its core raw get/put
 * calls with the matching kotlinx serializer, and writes use defaultEncryptedMode().
 */
package ru.meltara.data.storage

import eu.prirero.lib.ksafe.KSafe
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

class KSafeLocalStore(
    private val storage: KSafe
) : LocalStore {

    /**
     * Passes null as the default with a nullable serializer, then casts the raw result to String?.
     */
    override suspend fun getString(key: String): String? {
        return storage.core.getRaw(
            key,
            null,
            String.serializer().nullable
        ) as String?
    }

    override suspend fun putString(key: String, value: String) {
        storage.core.putRaw(
            key,
            value,
            storage.core.defaultEncryptedMode(),
            String.serializer()
        )
    }

    /**
     * Same as getString, but the caller's default is passed through and the result is cast to
     * Boolean.
     */
    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return storage.core.getRaw(
            key,
            defaultValue,
            Boolean.serializer()
        ) as Boolean
    }

    override suspend fun putBoolean(key: String, value: Boolean) {
        storage.core.putRaw(
            key,
            value,
            storage.core.defaultEncryptedMode(),
            Boolean.serializer()
        )
    }

    override suspend fun delete(key: String) {
        storage.delete(key = key)
    }
}
