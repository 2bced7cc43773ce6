/*
 * Events the delete-account screen handles once each: cancellation, completed deletion, a snackbar
 * notice with its type and text, and a failure carrying the mapped AppFailure.
 */
package ru.meltara.feature.account.delete

import com.meltara.ui.components.snackbar.SnackbarType
import org.jetbrains.compose.resources.StringResource
import ru.meltara.domain.model.AppFailure

internal sealed interface DeleteAccountEvent {
    data object Cancelled : DeleteAccountEvent
    data object Deleted : DeleteAccountEvent
    data class Notice(
        val type: SnackbarType,
        val message: StringResource,
    ) : DeleteAccountEvent

    data class Failed(
        val failure: AppFailure,
    ) : DeleteAccountEvent
}
