/*
 * Cancels any active adapter capture and settles the style. A failure is recorded under the lock
 * as a cleanup failure, and the deferred is then completed with that same result.
 */
package org.maplibre.compose.map

import kotlin.concurrent.withLock
import kotlinx.coroutines.CompletableDeferred

private suspend fun MapSnapshotterImplementation.runActiveCancellation(cancellation: CompletableDeferred<Result<Unit>>) {
    val result =
        runCatching {
            adapter?.cancelActiveCapture()
            settleStyleAfterCancellation()
        }
    result.exceptionOrNull()?.let { error ->
        lock.withLock {
            cleanupFailures.addCleanupFailure(error)
        }
    }
    cancellation.complete(result)
}
