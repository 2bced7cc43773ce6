/*
 * One-shot messages for the account hub screen: a snackbar notice with its string resource, or a
 * failure carrying an AppFailure.
 */
package ru.meltara.feature.account.view

import com.meltara.ui.components.snackbar.SnackbarType
import org.jetbrains.compose.resources.StringResource
import ru.meltara.domain.model.AppFailure

sealed interface AccountHubEvent {
    data class Notice(
        val type: SnackbarType,
        val message: StringResource
    ) : AccountHubEvent

    data class Failed(val failure: AppFailure) : AccountHubEvent
}
