package ru.meltara.feature.book

import com.meltara.ui.components.snackbar.SnackbarType
import org.jetbrains.compose.resources.StringResource
import ru.meltara.domain.model.AppFailure

/**
 * One-shot UI events of the book screen.
 */
public sealed interface BookScreenEvent {
    /** Snackbar notice of the given [type] showing [text]. */
    public data class Notice(
        val type: SnackbarType,
        val text: StringResource,
    ) : BookScreenEvent

    /** The call was created with the given [jobId]. */
    public data class JobCreated(val jobId: String) : BookScreenEvent

    /** A failure to show to the user. */
    public data class Failed(val failure: AppFailure) : BookScreenEvent

    /** Request to navigate back. */
    public data object Back : BookScreenEvent

    /** The package info step was completed. */
    public data object PackageInfoCompleted : BookScreenEvent

    /** The package receiver step was completed. */
    public data object PackageReceiverCompleted : BookScreenEvent
}
