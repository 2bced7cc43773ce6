@file:JvmName("TokenStateKt")

package ru.meltara.data.auth

import kotlin.io.encoding.Base64
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

@OptIn(ExperimentalTime::class)
fun currentEpochSeconds(): Long =
    Clock.System.now().epochSeconds

/**
 * The `exp` claim (seconds since the epoch) of the JWT [token], or `null` if it can't be read.
 * Any failure yields `null`; this never throws.
 */
fun decodeJwtExpiration(token: String): Long? =
    runCatching {
        // The payload is the second dot-separated segment; a token with no dot yields null.
        val payload = token.split(".").getOrNull(1) ?: return@runCatching null
        // Converts base64url to the standard alphabet and restores the stripped padding. A length
        // of 1 mod 4 is left as is, fails to decode, and yields null.
        val padded =
            payload.replace('-', '+').replace('_', '/').let {
                when (it.length % 4) {
                    2 -> "$it=="
                    3 -> "$it="
                    else -> it
                }
            }
        val json =
            Base64.Default
                .decode(padded)
                .decodeToString()
        val exp =
            Json
                .parseToJsonElement(json)
                .jsonObject["exp"]
                ?.jsonPrimitive
                ?.long
        exp
    }.getOrNull()

/**
 * A token this close to expiry is treated as already expired.
 */
internal const val EXPIRY_SKEW_SECONDS = 30L
