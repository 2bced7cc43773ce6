/*
 * Holds local values of every type in one untyped map, so each getter casts and treats a value of
 * the wrong type as missing.
 */
package ru.meltara.data.storage

class InMemoryLocalStore : LocalStore {
    private val values = mutableMapOf<String, Any>()

    override suspend fun getString(key: String): String? = values[key] as? String

    override suspend fun putString(key: String, value: String) {
        values[key] = value
    }

    /**
     * A string stored under the same key also yields defaultValue.
     */
    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        values[key] as? Boolean ?: defaultValue

    override suspend fun putBoolean(key: String, value: Boolean) {
        values[key] = value
    }

    override suspend fun delete(key: String) {
        values.remove(key)
    }
}
