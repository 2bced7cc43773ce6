/*
 * Turns feedback events into snackbars on a shared FeedbackHostState. Screens read the controller
 * from LocalFeedbackController, send builds a UiFeedback.Snackbar with a fresh id, and dismiss and
 * dismissAll forward to the host state.
 */
package com.meltara.ui.components.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import kotlin.random.Random

val LocalFeedbackController: ProvidableCompositionLocal<FeedbackController> =
    staticCompositionLocalOf<FeedbackController> {
        // Reading this local without a provider throws IllegalStateException, so a controller must
        // be provided above any reader.
        error("FeedbackController is missing. Wrap the app in AspanTheme.")
    }

/**
 * The constructor is internal, so outside this module controllers come from
 * rememberFeedbackController, which keeps one per host state across recompositions.
 */
class FeedbackController internal constructor(
    private val hostState: FeedbackHostState,
) {
    fun send(event: FeedbackEvent) {
        when (event) {
            is FeedbackEvent.Message -> hostState.show(
                UiFeedback.Snackbar(
                    id = nextId(),
                    type = event.type,
                    message = event.text,
                ),
            )
        }
    }

    fun dismiss(id: String) = hostState.dismiss(id)

    fun dismissAll() = hostState.dismissAll()

    // Random unsigned 64-bit value in hex.
    private fun nextId(): String = Random.nextLong().toULong().toString(16)
}

/** Creates a [FeedbackController] remembered for the given [state]. */
@Composable
fun rememberFeedbackController(
    state: FeedbackHostState,
): FeedbackController = remember(state) { FeedbackController(state) }
