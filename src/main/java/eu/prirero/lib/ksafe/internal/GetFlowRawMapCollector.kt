/*
 * Turns each raw storage snapshot into the value for one key and emits it downstream. Protection
 * is read from the metadata text, falling back to legacy keys. Unprotected entries are converted
 * from their plain stored value. Protected ones are base64-decoded, decrypted under a master or
 * per-key alias, then JSON-decoded, with failures mapped to a skip marker or the default.
 */
package eu.prirero.lib.ksafe.internal

import eu.prirero.lib.ksafe.KSafeProtection

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

/**
 * Maps each emitted storage snapshot to the decrypted (or plain / default) value for one key.
 */
internal class GetFlowRawMapCollector<T>(
    private val downstream: FlowCollector<Any?>,
    private val core: KSafeCore,
    private val key: String,
    private val defaultValue: T?,
    private val serializer: KSerializer<Any>,
) : FlowCollector<Map<String, Any>> {

    override suspend fun emit(value: Map<String, Any>) {
        val result: Any? = run {
            // Metadata text comes from the current meta key, else the legacy protection key; a
            // non-Text value under either counts as absent.
            val encryptedMetaRaw = (value[core.metaRawKey(key)] as? StoredValue.Text)?.value
                ?: (value[core.legacyProtectionRawKey(key)] as? StoredValue.Text)?.value
            // When no protection can be parsed, any value under the legacy encrypted key implies
            // DEFAULT protection; otherwise the entry is treated as unencrypted.
            val protection: KSafeProtection? =
                KeySafeMetadataManager.parseProtection(encryptedMetaRaw)
                    ?: if (value[core.legacyEncryptedRawKey(key)] != null) KSafeProtection.DEFAULT else null

            if (protection == null) {
                // Unencrypted entry: current raw key first, then the bare legacy key
                val plain = value[core.valueRawKey(key)] as StoredValue?
                    ?: value[key] as StoredValue?
                if (plain != null) core.convertStoredValue(plain.toCacheValue(), defaultValue, serializer)
                else defaultValue
            } else {
                // Ciphertext must be Text: the current value key is tried first, then the legacy
                // encrypted key; with neither present the default is returned.
                val encrypted = (value[core.valueRawKey(key)] as? StoredValue.Text)?.value
                    ?: (value[core.legacyEncryptedRawKey(key)] as? StoredValue.Text)?.value
                if (encrypted == null) defaultValue
                else {
                    try {
                        val envelopeVersion = KeySafeMetadataManager.parseEnvelopeVersion(encryptedMetaRaw)
                        val requireUnlock = KeySafeMetadataManager.parseRequireUnlockedDevice(encryptedMetaRaw)
                        // For example, envelope version 2 with DEFAULT protection decrypts under
                        // the shared master alias picked by the unlock flag, while version 1 or
                        // any other protection uses the per-key alias.
                        val aliasToUse = if (envelopeVersion >= 2 && protection == KSafeProtection.DEFAULT) {
                            core.masterAlias(requireUnlock)
                        } else {
                            core.keyAlias(key)
                        }
                        val decodedBytes = core.engine.decryptSuspend(aliasToUse, b64Decode(encrypted))
                        val jsonString = decodedBytes.decodeToString()
                        // This sentinel marks a stored null, so it yields null rather than the
                        // default.
                        if (jsonString == "__KSAFE_NULL_VALUE__") null
                        else jsonDecode(
                            core.json,
                            @Suppress("UNCHECKED_CAST") (serializer as KSerializer<T>),
                            jsonString,
                        )
                    } catch (error: Throwable) {
                        // Cancellation is rethrown so the catch-all Throwable handler cannot
                        // swallow coroutine cancellation.
                        if (error is CancellationException) throw error
                        // A transient failure emits core.transientDecryptSkip instead of the
                        // default; any other failure falls back to the default.
                        if (core.isTransientDecryptFailure(error)) core.transientDecryptSkip else defaultValue
                    }
                }
            }
        }
        downstream.emit(result)
    }
}
