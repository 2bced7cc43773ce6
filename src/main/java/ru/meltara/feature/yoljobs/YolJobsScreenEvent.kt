package ru.meltara.feature.yoljobs

import com.meltara.ui.components.snackbar.SnackbarType
import org.jetbrains.compose.resources.StringResource
import ru.meltara.domain.model.AppFailure

/**
 * Sealed so the handler's when stays exhaustive: a new event will not compile until it is handled.
 * Leaf composables emit; the owner decides what each means.
 */
sealed interface YolJobsScreenEvent {
    /** Leaf → owner: navigate back. */
    data object Back : YolJobsScreenEvent

    /** Leaf → owner: open the job with [jobId]. */
    data class OpenJob(val jobId: String) : YolJobsScreenEvent

    /** Leaf → owner: open the reason of [kind] for the job with [jobId]. */
    data class OpenReason(val jobId: String, val kind: YolJobReasonKind) : YolJobsScreenEvent

    /** Leaf → owner: order again. */
    data object OrderAgain : YolJobsScreenEvent

    /** Leaf → owner: present a failure on the feedback surface. */
    data class Failed(val failure: AppFailure) : YolJobsScreenEvent

    /** Leaf → owner: a notice for [text] of [type]. */
    data class Notice(val type: SnackbarType, val text: StringResource) : YolJobsScreenEvent
}
