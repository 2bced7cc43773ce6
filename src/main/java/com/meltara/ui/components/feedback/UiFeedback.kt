/*
 * Describes a feedback message that the host state queues and shows. Snackbar is the only variant,
 * and it stays on screen for four seconds by default.
 */
package com.meltara.ui.components.feedback

import com.meltara.ui.components.snackbar.SnackbarType
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

sealed interface UiFeedback {

    val id: String
    val type: SnackbarType
    val duration: Duration
    val message: String

    data class Snackbar(
        override val id: String,
        override val type: SnackbarType,
        override val duration: Duration = 4.toDuration(DurationUnit.SECONDS),
        override val message: String
    ) : UiFeedback
}
