/*
 * One-shot outcomes of the profile setup screen: a snackbar notice with a string resource, a
 * failure carrying an AppFailure, or completion of the save.
 */
package ru.meltara.feature.account.setup

import com.meltara.ui.components.snackbar.SnackbarType
import org.jetbrains.compose.resources.StringResource
import ru.meltara.domain.model.AppFailure

sealed interface AccountProfileSetupEvent {
    data class Notice(
        val type: SnackbarType,
        val message: StringResource
    ) : AccountProfileSetupEvent

    data class Failed(val failure: AppFailure) : AccountProfileSetupEvent

    data object Completed : AccountProfileSetupEvent
}
