/*
 * Starts a queued camera transition on a map once the gesture token and command guard allow it. If
 * they do, it activates the gesture, checks both again, and either passes the continuation to the
 * session's transition start or resumes it at once. On every refused path the caller is resumed
 * without a transition.
 */
package org.maplibre.compose.map

import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation
import org.maplibre.compose.camera.internal.CameraCommandGuard
import org.maplibre.compose.camera.internal.CameraInputAuthority
import org.maplibre.nativeffi.camera.AnimationOptions
import org.maplibre.nativeffi.map.MapHandle

private class QueuedTransitionStart(
    private val continuation: CancellableContinuation<Unit>,
    private val gestureToken: CameraInputAuthority.Token?,
    private val guard: CameraCommandGuard?,
    private val mapSession: MlnFfiMapSession,
    private val shouldStart: (MapHandle) -> Boolean,
    private val duration: Duration,
    private val start: (MapHandle, AnimationOptions) -> Unit
) : (MapHandle) -> Unit {
    override fun invoke(map: MapHandle) {
        // Resumes the caller whenever the transition is not handed over to the map.
        var handled = false
        if (continuation.isActive) {
            // A token that cannot execute or an invalid guard starts nothing; handled stays false,
            // so the fallback at the end resumes the caller.
            if (
                gestureToken != null && !gestureToken.canExecute ||
                guard != null && !guard.isValid
            ) {
                handled = false
            }
        else {
            // Activation comes before the second check, which reads canExecute and isValid afresh
            // instead of relying on the first result.
            if (gestureToken != null) {
                mapSession.activateGesture(
                    map = map,
                    token = gestureToken,
                )
            }
            if (
                gestureToken != null && !gestureToken.canExecute ||
                guard != null && !guard.isValid
            ) {
                handled = false
            }
            else {
                when {
                    // startTransitionOnMap receives the continuation, so resuming it becomes that
                    // call's job. If shouldStart is false and the continuation is active, it is
                    // resumed here.
                    shouldStart(map) -> {
                        mapSession.startTransitionOnMap(map, duration, start, continuation)
                    }
                    continuation.isActive -> continuation.resume(Unit)
                }
                // Set on both branches so the fallback never resumes a continuation that was
                // handed over or already resumed, for example when shouldStart returns false.
                handled = true
            }
        }
        }
        // A continuation that was inactive at entry is never touched. The isActive check also
        // skips one that completed in the meantime.
        if (!handled && continuation.isActive) continuation.resume(Unit)
    }
}
