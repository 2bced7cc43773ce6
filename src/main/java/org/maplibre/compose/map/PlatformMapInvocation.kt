/*
 * Runs a queued block at most once and resumes a waiting coroutine with its result. The atomic
 * state leaves QUEUED only once, for RUNNING or CANCELLED, so whichever of cancel or execute wins
 * decides whether the block runs.
 */
package org.maplibre.compose.map

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CancellableContinuation

internal class PlatformMapInvocation<T>(
    private val continuation: CancellableContinuation<T>,
) {
    private val state = AtomicReference(PlatformMapInvocationState.QUEUED)

    val isQueued: Boolean
        get() = state.get() == PlatformMapInvocationState.QUEUED

    fun cancel() {
        state.compareAndSet(
            PlatformMapInvocationState.QUEUED,
            PlatformMapInvocationState.CANCELLED,
        )
    }

    fun execute(block: () -> T) {
        // Only a still-queued invocation runs; cancelled or already started ones are ignored.
        if (!state.compareAndSet(
                PlatformMapInvocationState.QUEUED,
                PlatformMapInvocationState.RUNNING,
            )
        ) {
            return
        }
        // Thrown errors, including fail's, reach the coroutine as a failed Result.
        val result = runCatching(block)
        if (continuation.isActive) {
            continuation.resumeWith(result)
        }
    }

    fun fail(error: Throwable) {
        execute { throw error }
    }
}
