/*
 * Releases a waiting transition caller by resuming it with Unit, unless it is already completed or
 * cancelled.
 */
package org.maplibre.compose.map

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

private class QueuedTransitionCancel(
    private val continuation: CancellableContinuation<Unit>
) : () -> Unit {
    override fun invoke() {
        if (continuation.isActive) continuation.resume(Unit)
    }
}
