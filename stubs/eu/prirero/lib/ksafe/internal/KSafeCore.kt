// Stands in for the KSafe library's core (eu.prirero.lib.ksafe.internal.KSafeCore): raw reads and
// writes for KSafe. Writes queue on writeChannel; one writer coroutine takes them in batches,
// encrypts through encryptPendingWrites, saves the store file and hands the new snapshot to
// SnapshotCollector, and only then releases the callers. Reads decode the current snapshot through
// GetFlowRawMapFlow.
package eu.prirero.lib.ksafe.internal

import eu.prirero.lib.ksafe.KSafeProtection
import eu.prirero.lib.ksafe.KSafeWriteMode
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class KSafeCore internal constructor(directory: File) {
    // Plain classes: writes are told apart by identity, even two equal ones in one batch.
    internal sealed class PendingWrite {
        abstract val userKey: String
        val done: CompletableDeferred<Unit> = CompletableDeferred()

        class Encrypted(
            override val userKey: String,
            val protection: KSafeProtection,
            val requireUnlockedDevice: Boolean,
            val jsonString: String,
        ) : PendingWrite()

        class Plain(override val userKey: String, val jsonString: String) : PendingWrite()

        class Delete(override val userKey: String) : PendingWrite()
    }

    internal val json: Json = Json { ignoreUnknownKeys = true }
    internal val engine: KSafeEngine = KSafeEngine(File(directory, "keys.json"))
    internal val writeChannel: Channel<PendingWrite> = Channel(Channel.UNLIMITED)

    /** Marks a value that could not be decrypted for now, as opposed to a missing one. */
    internal val transientDecryptSkip: Any = Any()

    private val storeFile = File(directory, "store.json")
    private val fileSerializer = MapSerializer(String.serializer(), String.serializer())
    private val metadata = KeySafeMetadataManager()
    private val gate = Semaphore(4)
    private val dirtyKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var cache: Map<String, StoredValue> =
        if (storeFile.exists()) {
            json.decodeFromString(fileSerializer, storeFile.readText()).mapValues { StoredValue.Text(it.value) }
        } else {
            emptyMap()
        }

    init {
        val snapshots = SnapshotCollector<Unit>(this, Ref.BooleanRef().apply { element = true }, scope)
        scope.launch {
            // The first snapshot runs the collector's one-off clean-ups before any write is taken.
            snapshots.emit(cache)
            while (true) {
                val batch = mutableListOf(receiveNextWrite())
                while (true) batch += writeChannel.tryReceive().getOrNull() ?: break
                val failures = applyBatch(batch)
                snapshots.emit(cache)
                batch.forEach { write ->
                    val failure = failures[write]
                    if (failure == null) write.done.complete(Unit) else write.done.completeExceptionally(failure)
                }
            }
        }
    }

    fun defaultEncryptedMode(): KSafeWriteMode = KSafeWriteMode.Encrypted()

    /**
     * Returns the stored value, or defaultValue when there is none or it can't be read. Read on the
     * IO dispatcher as the library reads its store, so a caller always suspends here.
     */
    suspend fun getRaw(key: String, defaultValue: Any?, serializer: KSerializer<*>): Any? = withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        val value = GetFlowRawMapFlow(flowOf(cache), this@KSafeCore, key, defaultValue, serializer as KSerializer<Any>).first()
        if (value === transientDecryptSkip) defaultValue else value
    }

    /** Returns once the value is saved to the store file. */
    suspend fun putRaw(key: String, value: Any?, mode: KSafeWriteMode, serializer: KSerializer<*>) {
        @Suppress("UNCHECKED_CAST")
        val jsonString = json.encodeToString(serializer as KSerializer<Any?>, value)
        submit(
            when (mode) {
                KSafeWriteMode.Plain -> PendingWrite.Plain(key, jsonString)
                is KSafeWriteMode.Encrypted -> PendingWrite.Encrypted(
                    userKey = key,
                    protection = mode.protection,
                    requireUnlockedDevice = mode.requireUnlockedDevice,
                    jsonString = if (value == null) NULL_MARKER else jsonString,
                )
            },
        )
    }

    internal suspend fun delete(key: String) = submit(PendingWrite.Delete(key))

    internal fun valueRawKey(key: String): String = "__ksafe_value_$key"

    internal fun metaRawKey(key: String): String = "__ksafe_meta_$key"

    internal fun legacyProtectionRawKey(key: String): String = "__ksafe_prot_$key"

    internal fun legacyEncryptedRawKey(key: String): String = metadata.legacyEncryptedRawKey(key)

    internal fun masterAlias(requireUnlockedDevice: Boolean): String =
        if (requireUnlockedDevice) "ksafe_master_unlocked" else "ksafe_master"

    internal fun keyAlias(key: String): String = "ksafe_key_$key"

    internal fun aliasForWrite(userKey: String, protection: KSafeProtection, requireUnlockedDevice: Boolean): String =
        if (protection == KSafeProtection.DEFAULT) masterAlias(requireUnlockedDevice) else keyAlias(userKey)

    /** Follows the entry's recorded envelope, as GetFlowRawMapCollector does. */
    internal fun aliasForRead(userKey: String, protection: KSafeProtection): String {
        val meta = (cache[metaRawKey(userKey)] as? StoredValue.Text)?.value
        return if (KeySafeMetadataManager.parseEnvelopeVersion(meta) >= 2 && protection == KSafeProtection.DEFAULT) {
            masterAlias(KeySafeMetadataManager.parseRequireUnlockedDevice(meta))
        } else {
            keyAlias(userKey)
        }
    }

    /** Plain entries hold JSON text; text that no longer fits the serializer gives the default. */
    internal fun convertStoredValue(cacheValue: Any?, defaultValue: Any?, serializer: KSerializer<Any>): Any? =
        (cacheValue as? String)?.let { runCatching { jsonDecode(json, serializer, it) }.getOrNull() } ?: defaultValue

    /** Only a key file that can't be read right now is worth retrying; a missing key is not. */
    internal fun isTransientDecryptFailure(error: Throwable): Boolean = error is IOException

    internal fun updateCache(snapshot: Map<String, StoredValue>) {
        cache = snapshot
    }

    internal fun isUserKeyDirty(key: String): Boolean = key in dirtyKeys

    /** The store has one access policy for its whole life, so no entry ever needs re-keying. */
    internal suspend fun migrateAccessPolicy(isDirty: (String) -> Boolean) = Unit

    /** Drops encrypted entries whose key is gone (e.g. the key file was lost); they can't be read. */
    internal suspend fun cleanupOrphanedCiphertext() {
        val valuePrefix = valueRawKey("")
        val candidates = cache.keys.filter { it.startsWith(valuePrefix) }.mapNotNull { rawKey ->
            val userKey = rawKey.removePrefix(valuePrefix)
            val meta = (cache[metaRawKey(userKey)] as? StoredValue.Text)?.value
            val protection = KeySafeMetadataManager.parseProtection(meta) ?: return@mapNotNull null
            val ciphertext = (cache[rawKey] as? StoredValue.Text)?.value ?: return@mapNotNull null
            Candidate(rawKey, userKey, ciphertext, protection)
        }
        val orphans = orphanCandidates(candidates, gate, this)
        if (orphans.isEmpty()) return
        save(cache - orphans.flatMap { listOf(it.rawKey, metaRawKey(it.userKey)) }.toSet())
    }

    private suspend fun submit(write: PendingWrite) {
        dirtyKeys += write.userKey
        try {
            writeChannel.send(write)
            write.done.await()
        } finally {
            dirtyKeys -= write.userKey
        }
    }

    // Applies the batch in order and saves once; returns the writes that failed with their cause.
    private suspend fun applyBatch(batch: List<PendingWrite>): Map<PendingWrite, Throwable> {
        val encrypted = batch.filterIsInstance<PendingWrite.Encrypted>()
        val results = encryptPendingWrites(encrypted, gate, this).map { it.second }
        val failures = mutableMapOf<PendingWrite, Throwable>()
        val next = LinkedHashMap(cache)
        for (write in batch) {
            val key = write.userKey
            when (write) {
                is PendingWrite.Encrypted -> results[encrypted.indexOfFirst { it === write }].fold(
                    onSuccess = { ciphertext ->
                        next[valueRawKey(key)] = StoredValue.Text(b64Encode(ciphertext))
                        next[metaRawKey(key)] = StoredValue.Text(
                            KeySafeMetadataManager.format(write.protection, write.requireUnlockedDevice),
                        )
                    },
                    onFailure = { failures[write] = it },
                )
                is PendingWrite.Plain -> {
                    next[valueRawKey(key)] = StoredValue.Text(write.jsonString)
                    next.remove(metaRawKey(key))
                }
                is PendingWrite.Delete -> listOf(
                    valueRawKey(key), metaRawKey(key), legacyProtectionRawKey(key), legacyEncryptedRawKey(key), key,
                ).forEach { next.remove(it) }
            }
        }
        runCatching { save(next) }.onFailure { error -> batch.forEach { failures.putIfAbsent(it, error) } }
        return failures
    }

    private fun save(next: Map<String, StoredValue>) {
        writeAtomically(
            storeFile,
            json.encodeToString(fileSerializer, next.mapValues { (it.value as StoredValue.Text).value }),
        )
        cache = next
    }

    private companion object {
        // Marks a stored null inside the ciphertext; GetFlowRawMapCollector reads it back as null.
        const val NULL_MARKER = "__KSAFE_NULL_VALUE__"
    }
}
