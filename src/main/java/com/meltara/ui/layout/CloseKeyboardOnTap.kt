package com.meltara.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalViewConfiguration

/**
 * Shared by every consumer that has no ProvideKeyboardDismiss above it, so such writes are visible
 * across the whole tree.
 */
private val NoOpIgnorePointerId = mutableStateOf<Long?>(null)

/**
 * Allows specific pointer interactions (for example IME key taps) to skip the global keyboard-dismiss gesture.
 * Without a provider the default holder is a shared, inert state.
 */
val LocalIgnoreKeyboardDismissPointerId = staticCompositionLocalOf { NoOpIgnorePointerId }

/**
 * Creates a scoped holder for the global "close keyboard on tap outside" gesture.
 *
 * Use this around content that contains both an editor and an IME-interactive control.
 */
@Composable
fun ProvideKeyboardDismiss(content: @Composable () -> Unit) {
    // Remembered so the holder survives recomposition; each provider gets its own, keeping
    // separate subtrees from sharing one id.
    val ignorePointerId = remember { mutableStateOf<Long?>(null) }
    CompositionLocalProvider(
        LocalIgnoreKeyboardDismissPointerId provides ignorePointerId,
        content = content
    )
}

/**
 * Marks an IME-facing control by recording the id of each pointer that presses it,
 * so the keyboard-dismiss gesture can skip that pointer.
 */
fun Modifier.keepImeOnTouch(): Modifier = composed {
    val ignorePointerId = LocalIgnoreKeyboardDismissPointerId.current

    pointerInput(Unit) {
        awaitPointerEventScope {
            while (true) {
                // Initial pass runs before any Final-pass handler sees the same event, so the id
                // is recorded before closeKeyboardOnTap checks it.
                val event = awaitPointerEvent(PointerEventPass.Initial)
                if (event.type == PointerEventType.Press) {
                    // Only the first change is recorded; other simultaneous pointers are not
                    // marked.
                    ignorePointerId.value = event.changes.first().id.value
                }
            }
        }
    }
}

/**
 * Tracks tap gestures on this element: remembers the pressed pointer, notes whether it moved
 * beyond the touch slop, and on release clears the ignored pointer id if it was that pointer,
 * otherwise clears focus (closing the keyboard) when the pointer did not move.
 */
fun Modifier.closeKeyboardOnTap(): Modifier = composed {
    val ignorePointerId = LocalIgnoreKeyboardDismissPointerId.current
    val touchSlop = LocalViewConfiguration.current.touchSlop
    val focusManager = LocalFocusManager.current

    pointerInput(Unit) {
        awaitPointerEventScope {
            var downId: Long? = null
            var downPosition = Offset.Zero
            var moved = false

            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Final)
                when (event.type) {
                    PointerEventType.Press -> {
                        val change = event.changes.first()
                        downId = change.id.value
                        downPosition = change.position
                        moved = false
                    }

                    PointerEventType.Move -> {
                        // A Move before any Press is skipped and the loop waits for the next
                        // event.
                        val trackedId = downId ?: continue
                        val change = event.changes.firstOrNull { it.id.value == trackedId } ?: continue
                        // With a touchSlop of 8 px, moving from (0,0) to (6,6) gives about 8.49
                        // px, so it counts as moved.
                        if ((change.position - downPosition).getDistance() > touchSlop) {
                            moved = true
                        }
                    }

                    PointerEventType.Release -> {
                        val pressedId = event.changes.first().id.value
                        val wasTap = downId == pressedId && !moved
                        downId = null

                        // Clears only the marked pointer, so a later tap elsewhere is not skipped.
                        if (ignorePointerId.value == pressedId) {
                            ignorePointerId.value = null
                        } else if (wasTap) {
                            focusManager.clearFocus()
                        }
                        moved = false
                    }
                }
            }
        }
    }
}
