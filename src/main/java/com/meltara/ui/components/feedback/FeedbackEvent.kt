/*
 * Sealed event type for FeedbackController.send; Message carries the snackbar's text and type.
 */
package com.meltara.ui.components.feedback

import com.meltara.ui.components.snackbar.SnackbarType

/** Events sent through a [FeedbackController]. */
sealed interface FeedbackEvent {
    data class Message(
        val text: String,
        val type: SnackbarType,
    ) : FeedbackEvent
}
