// Stands in for the KSafe library's stored-value and metadata helpers
// (eu.prirero.lib.ksafe.internal): what the library's internal files in src/main/java read.
package eu.prirero.lib.ksafe.internal

import eu.prirero.lib.ksafe.KSafeProtection
import java.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/** One raw entry of the store file; every entry is text (JSON, Base64 ciphertext or metadata). */
internal sealed interface StoredValue {
    data class Text(val value: String) : StoredValue

    fun toCacheValue(): Any? = when (this) {
        is Text -> value
    }
}

/**
 * Metadata of an encrypted entry, kept as "envelopeVersion|protection|requireUnlockedDevice".
 */
internal class KeySafeMetadataManager {
    fun legacyEncryptedRawKey(rawKey: String): String = "encrypted_$rawKey"

    companion object {
        const val ENVELOPE_VERSION: Int = 2

        fun format(protection: KSafeProtection, requireUnlockedDevice: Boolean): String =
            "$ENVELOPE_VERSION|${protection.name}|$requireUnlockedDevice"

        fun parseProtection(raw: String?): KSafeProtection? =
            raw?.split('|')?.getOrNull(1)?.let { name -> KSafeProtection.entries.firstOrNull { it.name == name } }

        /** Entries without a readable version count as version 1 (per-key alias). */
        fun parseEnvelopeVersion(raw: String?): Int = raw?.split('|')?.getOrNull(0)?.toIntOrNull() ?: 1

        fun parseRequireUnlockedDevice(raw: String?): Boolean = raw?.split('|')?.getOrNull(2) == "true"
    }
}

internal fun b64Decode(text: String): ByteArray = Base64.getDecoder().decode(text)

internal fun b64Encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

internal fun <T> jsonDecode(json: Json, serializer: KSerializer<T>, text: String): T =
    json.decodeFromString(serializer, text)
