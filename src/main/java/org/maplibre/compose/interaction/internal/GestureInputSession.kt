package org.maplibre.compose.interaction.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.maplibre.compose.camera.internal.CameraInputAuthority
import org.maplibre.compose.camera.internal.CameraInputTarget
import org.maplibre.compose.interaction.HapticEmphasis

/**
 * Shared lifecycle owner for one user gesture.
 *
 * When the session work is cancelled, the target is told to cancel the gesture and [onCancelled]
 * then runs on the parent scope, detached from the cancelled session work. On a successful [end],
 * the session waits for its child work, any pending bearing snap and the token's completion.
 *
 * [onHaptic] receives feedback emitted while input authority still accepts commands.
 */
@Suppress("TooGenericExceptionCaught")
internal class GestureInputSession(
    private val parent: CoroutineScope,
    internal val target: CameraInputTarget,
    val token: CameraInputAuthority.Token = target.onGestureStarted(),
    internal val animationDuration: Duration = 300.milliseconds,
    onHaptic: ((HapticEmphasis) -> Unit)? = null,
    internal val onCancelled: () -> Unit = {},
) {
  private val work = Job(parent = parent.coroutineContext[Job])
  val scope = CoroutineScope(parent.coroutineContext + work)
  private var ending = false
  // Conflated, so trySend never suspends and only the latest unhandled emphasis is kept.
  private val feedback = onHaptic?.let { Channel<HapticEmphasis>(Channel.CONFLATED) }

  init {
    token.registerJob(work)
    if (feedback != null && onHaptic != null) {
      token.hapticFeedback = { feedback.trySend(it) }
      scope.launch {
        for (emphasis in feedback) {
          if (token.acceptsCommands) onHaptic(emphasis)
        }
      }
    }
    work.invokeOnCompletion {
      feedback?.cancel()
      if (work.isCancelled) {
        target.cancelGesture(token)
        val dispatcher =
            parent.coroutineContext[ContinuationInterceptor] as? CoroutineDispatcher
                ?: Dispatchers.Main
        // The completion handler may run synchronously on whichever thread finished the job, so
        // onCancelled is posted to the parent's dispatcher, and skipped if the parent is no longer
        // active.
        dispatcher.dispatch(parent.coroutineContext) {
          if (parent.isActive) {
            parent.launch(start = CoroutineStart.UNDISPATCHED) { onCancelled() }
          }
        }
      }
    }
  }

  fun end() {
    if (ending || work.isCancelled) return
    ending = true
    feedback?.close()
    parent.launch(start = CoroutineStart.UNDISPATCHED) {
      try {
        work.children.toList().joinAll()
        if (!work.isCancelled) {
          // The snap runs in the session context, so cancel() also stops a pending bearing snap.
          withContext(scope.coroutineContext) {
            token.bearingSnapping?.let { snapping ->
              target.snapBearingAwaitingTransition(snapping, animationDuration, token)
            }
          }
          target.onGestureEnded(token)
          // Waiting for the token survives cancellation of this launch, so onGestureEnded is
          // always followed by its completion.
          withContext(NonCancellable) { token.awaitCompletion() }
        }
      } catch (t: Throwable) {
        cancel()
        throw t
      } finally {
        // The session job always completes here, whether ending succeeded or failed.
        work.complete()
      }
    }
  }

  fun cancel() {
    // Once the session has completed, the gesture has already ended, and the target is not told to
    // cancel it.
    if (work.isCompleted) return
    feedback?.cancel()
    target.cancelGesture(token)
    work.cancel()
  }
}
