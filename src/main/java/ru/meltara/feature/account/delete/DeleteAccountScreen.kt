/*
 * Renders a confirmation form for deleting the account and sends its outcomes either to navigation
 * or to user feedback. The screen reads the view model's state for the loading flag, the
 * confirmation text and the error flag. Each user action (typing, confirm, cancel, back, IME Done,
 * unavailable) is passed to a view model method. A separate composable collects the view model's
 * one-shot events and turns them into coordinator calls or feedback messages, so navigation
 * happens only through events and never through state.
 */
package ru.meltara.feature.account.delete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.meltara.ui.UiRes
import com.meltara.ui.account_delete_body
import com.meltara.ui.account_delete_cancel
import com.meltara.ui.account_delete_confirm
import com.meltara.ui.account_delete_confirmation_label
import com.meltara.ui.account_delete_title
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.button.SecondaryButton
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present
import com.meltara.ui.components.text.Text
import com.meltara.ui.components.textfield.BaseTextField
import com.meltara.ui.layout.CollapsingFormScreen
import com.meltara.ui.theme.AspanTheme
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import org.jetbrains.compose.resources.stringResource
import ru.meltara.feature.account.AccountCoordinator

@Composable
internal fun DeleteAccountScreen(coordinator: AccountCoordinator, viewModel: DeleteAccountViewModel) {
    // Each new state value triggers recomposition, so the buttons and the field follow the loading
    // and error flags as they change.
    val state by viewModel.state.collectAsState()
    // Placed before the layout so that event collection starts together with the screen.
    DeleteAccountEventHandler(viewModel.events, coordinator)
    // While loading is true, both bottom buttons are disabled, but back still calls onCancel.
    CollapsingFormScreen(
        title = stringResource(UiRes.string.account_delete_title),
        modifier = Modifier.fillMaxSize(),
        onBack = viewModel::onCancel,
        bottomBar = {
            PrimaryButton(
                text = stringResource(UiRes.string.account_delete_confirm),
                onClick = viewModel::onConfirm,
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.loading,
                loading = state.loading,
                onUnavailable = viewModel::onUnavailable,
            )
            SecondaryButton(
                text = stringResource(UiRes.string.account_delete_cancel),
                onClick = viewModel::onCancel,
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.loading,
            )
        },
        fields = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
            ) {
                Text(
                    text = stringResource(UiRes.string.account_delete_body),
                    style = AspanTheme.typography.body,
                    color = AspanTheme.colors.primaryText,
                )
                // The error text shows only when confirmationError is true, and then it is the
                // literal "DELETE". IME Done calls onConfirm, the same handler as the primary
                // button.
                BaseTextField(
                    value = state.confirmation,
                    onValueChange = viewModel::onConfirmationChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(UiRes.string.account_delete_confirmation_label),
                    error = "DELETE".takeIf { state.confirmationError },
                    loading = state.loading,
                    keyboardCapitalization = KeyboardCapitalization.Characters,
                    imeAction = ImeAction.Done,
                    onImeAction = viewModel::onConfirm,
                )
            }
        },
    )
}

@Composable
private fun DeleteAccountEventHandler(events: SharedFlow<DeleteAccountEvent>, coordinator: AccountCoordinator) {
    val feedback = LocalFeedbackController.current
    // The effect restarts its collection if the flow, the coordinator or the feedback controller
    // instance changes.
    LaunchedEffect(events, coordinator, feedback) {
        // With collectLatest, a handler that is still running is cancelled when the next event
        // arrives.
        events.collectLatest { event ->
            when (event) {
                // Deleted and Cancelled are matched as single values, while Failed and Notice are
                // matched by type because they carry data.
                DeleteAccountEvent.Deleted -> coordinator.onAccountDeleted()
                DeleteAccountEvent.Cancelled -> coordinator.onDeleteCancelled()
                is DeleteAccountEvent.Failed -> feedback.present(event.failure.code)
                is DeleteAccountEvent.Notice -> feedback.present(event.type, event.message)
            }
        }
    }
}
