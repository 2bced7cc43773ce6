package com.meltara.ui.layout

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Lets inner content temporarily disable an ancestor scroll while it is being pressed.
 *
 * A [ParentScrollGate] is provided through [LocalParentScrollGate]; inner content applies
 * [Modifier.suspendParentScrollWhilePressed], and the parent reads [parentScrollEnabled]
 * to decide whether its own scrolling is enabled.
 */
class ParentScrollGate {
    /**
     * Held in snapshot state so a parent reading it recomposes when it flips.
     */
    var enabled: Boolean by mutableStateOf(true)
        private set

    fun suspend() { enabled = false }
    fun resume() { enabled = true }
}

val LocalParentScrollGate = staticCompositionLocalOf<ParentScrollGate?> { null }

@Composable
fun ProvideParentScrollGate(content: @Composable () -> Unit) {
    val gate = remember { ParentScrollGate() }
    CompositionLocalProvider(LocalParentScrollGate provides gate, content = content)
}

/** True unless the provided gate is currently suspended; true when no gate is provided. */
@Composable
fun parentScrollEnabled(): Boolean =
    LocalParentScrollGate.current?.enabled ?: true

/** Suspends the provided gate for as long as any pointer is pressed on this element.
 *  No-op when no gate is provided. */
fun Modifier.suspendParentScrollWhilePressed(): Modifier = composed {
    val gate = LocalParentScrollGate.current ?: return@composed this
    pointerInput(gate) {
        awaitEachGesture {
            // Unconsumed is not required, so the gate still suspends when a child has already
            // consumed the down event.
            awaitFirstDown(requireUnconsumed = false)
            gate.suspend()
            try {
                var event = awaitPointerEvent()
                // Stays suspended until every pointer is lifted, so lifting one finger of several
                // does not resume.
                while (event.changes.any { it.pressed }) {
                    event = awaitPointerEvent()
                }
            } finally {
                // Runs even when the gesture coroutine is cancelled, such as when the element
                // leaves composition or the key changes, so the parent is never left with
                // scrolling disabled.
                gate.resume()
            }
        }
    }
}
