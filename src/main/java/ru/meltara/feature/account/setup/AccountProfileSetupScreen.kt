/*
 * Shows a two-field form for a first and last name, drawing everything from the view model's state
 * flow and sending edits, blur, IME and continue actions back to it. While the state says it is
 * loading, both fields are read-only and the continue button is disabled. A focus signal in the
 * state, made of a field key and a generation, chooses which field takes focus and shakes its
 * error. One-shot events from the view model go to a separate handler, which shows feedback or
 * tells the coordinator that setup is finished.
 */
package ru.meltara.feature.account.setup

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
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present
import com.meltara.ui.components.textfield.BaseTextField
import com.meltara.ui.account_edit_first_name
import com.meltara.ui.account_edit_last_name
import com.meltara.ui.account_profile_setup_title
import com.meltara.ui.continue_action
import com.meltara.ui.layout.CollapsingFormScreen

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

import org.jetbrains.compose.resources.stringResource

import ru.meltara.feature.account.AccountProfileSetupCoordinator

@Composable
fun AccountProfileSetupScreen(
    coordinator: AccountProfileSetupCoordinator,
    viewModel: AccountProfileSetupViewModel
) {
    // Each new state value recomposes the whole screen.
    val state by viewModel.state.collectAsState()
    AccountProfileSetupEventHandler(events = viewModel.events, coordinator = coordinator)
    // Copied into a local val because a delegated property cannot be smart-cast, and the null
    // check below depends on that smart cast.
    val focusSignal = state.focusSignal
    // The continue button reads the same loading flag as the fields, so input and submission are
    // blocked together.
    CollapsingFormScreen(
        title = stringResource(UiRes.string.account_profile_setup_title),
        modifier = Modifier.fillMaxSize(),
        null,
        bottomBar = {
            PrimaryButton(
                text = stringResource(UiRes.string.continue_action),
                onClick = viewModel::onContinue,
                enabled = !state.loading,
                loading = state.loading,
                onUnavailable = viewModel::onUnavailable,
                modifier = Modifier.fillMaxWidth()
            )
        }
    ) {
        // With no focus signal this field gets auto-focus. For a signal keyed FirstName with
        // generation 2 and an error present, the shake key is 2 and the focus key is (FirstName,
        // 2), so a later generation gives new keys. For a signal on any other field the shake key
        // is null and the focus key is Unit.
        BaseTextField(
            value = state.firstName,
            onValueChange = viewModel::onFirstNameChange,
            label = stringResource(UiRes.string.account_edit_first_name),
            error = state.firstNameError?.let { stringResource(it) },
            errorShakeKey = state.firstNameError?.takeIf { focusSignal?.key == AccountProfileSetupField.FirstName }?.let { focusSignal?.generation },
            readOnly = state.loading,
            autoFocus = focusSignal == null || focusSignal.key == AccountProfileSetupField.FirstName,
            focusRequestKey = focusSignal?.takeIf { it.key == AccountProfileSetupField.FirstName }?.let { it.key to it.generation } ?: Unit,
            keyboardCapitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Next,
            proceedIme = viewModel::proceedFirstName,
            onFocusChange = { focused ->
                if (!focused) viewModel.onFirstNameBlur()
            },
            modifier = Modifier.fillMaxWidth()
        )
        // This field auto-focuses only when the signal targets LastName. Its IME action calls
        // onContinue, the same method as the button.
        BaseTextField(
            value = state.lastName,
            onValueChange = viewModel::onLastNameChange,
            label = stringResource(UiRes.string.account_edit_last_name),
            error = state.lastNameError?.let { stringResource(it) },
            errorShakeKey = state.lastNameError?.takeIf { focusSignal?.key == AccountProfileSetupField.LastName }?.let { focusSignal?.generation },
            readOnly = state.loading,
            autoFocus = focusSignal?.key == AccountProfileSetupField.LastName,
            focusRequestKey = focusSignal?.takeIf { it.key == AccountProfileSetupField.LastName }?.let { it.key to it.generation } ?: Unit,
            keyboardCapitalization = KeyboardCapitalization.Words,
            imeAction = ImeAction.Next,
            onImeAction = viewModel::onContinue,
            proceedIme = viewModel::proceedLastName,
            onFocusChange = { focused ->
                if (!focused) viewModel.onLastNameBlur()
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Turns view-model events into user feedback or navigation, keeping those side effects out of the
 * form layout.
 */
@Composable
private fun AccountProfileSetupEventHandler(
    events: SharedFlow<AccountProfileSetupEvent>,
    coordinator: AccountProfileSetupCoordinator
) {
    val feedback = LocalFeedbackController.current
    // Collection restarts if the event flow, the coordinator or the feedback controller changes.
    LaunchedEffect(events, coordinator, feedback) {
        // collectLatest cancels handling of an earlier event that is still suspended when a newer
        // event arrives.
        events.collectLatest { event ->
            when (event) {
                is AccountProfileSetupEvent.Notice -> feedback.present(event.type, event.message)

                is AccountProfileSetupEvent.Failed -> feedback.present(event.failure.code)

                // Completion is handed to the coordinator, which decides what happens next.
                AccountProfileSetupEvent.Completed -> coordinator.onProfileSetupCompleted()
            }
        }
    }
}
