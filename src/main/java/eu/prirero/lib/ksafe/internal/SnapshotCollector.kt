package eu.prirero.lib.ksafe.internal

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Refreshes the cache on every snapshot. On the first emission it also runs the one-off
 * access-policy migration, orphaned-ciphertext cleanup and legacy-key migration, each
 * best-effort: failures are ignored, cancellation is rethrown.
 */
internal class SnapshotCollector<T>(
    private val core: KSafeCore,
    private val firstEmission: Ref.BooleanRef,
    private val scope: CoroutineScope,
) : FlowCollector<Map<String, StoredValue>> {
    override suspend fun emit(snapshot: Map<String, StoredValue>) {
        core.updateCache(snapshot)
        // The flag is cleared before the migrations run, so they are not retried on later
        // snapshots even if one throws.
        if (!firstEmission.element) return
        firstEmission.element = false
        // The three steps run in order, and an ignored failure does not stop the later ones.
        scope.runCatching { core.migrateAccessPolicy(core::isUserKeyDirty) }
            .onFailure { if (it is CancellationException) throw it }
        scope.runCatching { core.cleanupOrphanedCiphertext() }
            .onFailure { if (it is CancellationException) throw it }
        scope.runCatching { core.engine.migrateLegacyKeysSuspend() }
            .onFailure { if (it is CancellationException) throw it }
    }
}
