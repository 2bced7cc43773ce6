/*
 * Declares suspending string-keyed reads, writes and deletes; getString returns a nullable String,
 * and getBoolean takes a default that is false when omitted.
 */
package ru.meltara.data.storage

/**
 * Key/value storage for small strings and boolean flags.
 */
interface LocalStore {
    suspend fun getString(key: String): String?

    suspend fun putString(
        key: String,
        value: String,
    )

    suspend fun getBoolean(
        key: String,
        defaultValue: Boolean = false,
    ): Boolean

    suspend fun putBoolean(
        key: String,
        value: Boolean,
    )

    suspend fun delete(key: String)
}
