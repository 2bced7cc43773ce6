// Stands in for the KSafe library's Android Keystore engine. Robolectric has no Keystore, so the
// AES-256 keys are generated here and kept in a plain key file beside the store; each value is
// AES-GCM encrypted with a fresh 12-byte IV written before the ciphertext.
package eu.prirero.lib.ksafe.internal

import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class KSafeEngine(private val keysFile: File) {
    private val lock = Mutex()
    private val random = SecureRandom()
    private val keySerializer = MapSerializer(String.serializer(), String.serializer())

    /** Creates the alias's key on first use. Lock and hardware flags have nothing to act on here. */
    suspend fun encryptSuspend(
        alias: String,
        data: ByteArray,
        hardwareIsolated: Boolean,
        requireUnlockedDevice: Boolean,
    ): ByteArray = withContext(Dispatchers.IO) {
        val key = lock.withLock {
            val keys = readKeys()
            keys[alias]?.let(::b64Decode) ?: KeyGenerator.getInstance("AES").apply { init(256) }
                .generateKey().encoded
                .also { writeKeys(keys + (alias to b64Encode(it))) }
        }
        val iv = ByteArray(IV_BYTES).also(random::nextBytes)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(TAG_BITS, iv))
        iv + cipher.doFinal(data)
    }

    /** A missing key (e.g. the key file was lost) fails with "No encryption key found". */
    suspend fun decryptSuspend(alias: String, data: ByteArray): ByteArray = withContext(Dispatchers.IO) {
        val key = lock.withLock { readKeys()[alias] }
            ?: throw IllegalStateException("No encryption key found for alias $alias")
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(b64Decode(key), "AES"),
            GCMParameterSpec(TAG_BITS, data, 0, IV_BYTES),
        )
        cipher.doFinal(data, IV_BYTES, data.size - IV_BYTES)
    }

    /** This key file has had one format only, so there are no older keys to move. */
    suspend fun migrateLegacyKeysSuspend() = Unit

    private fun readKeys(): Map<String, String> =
        if (keysFile.exists()) Json.decodeFromString(keySerializer, keysFile.readText()) else emptyMap()

    private fun writeKeys(keys: Map<String, String>) {
        writeAtomically(keysFile, Json.encodeToString(keySerializer, keys))
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_BYTES = 12
        const val TAG_BITS = 128
    }
}

/** Writes a sibling temp file and renames it over the target, so a crash leaves the old file. */
internal fun writeAtomically(file: File, text: String) {
    file.parentFile?.mkdirs()
    val tmp = File(file.parentFile, file.name + ".tmp")
    tmp.writeText(text)
    if (!tmp.renameTo(file)) {
        file.delete()
        check(tmp.renameTo(file)) { "cannot replace $file" }
    }
}
