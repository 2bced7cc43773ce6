/*
 * Renders a full-width logout button driven by ProfileLogoutViewModel. Taps call onLogout; while
 * state.loggingOut is true the button is disabled and shows loading, which blocks repeated taps.
 * One-off events from the view model's events flow are collected by a private handler and shown
 * through the ambient feedback controller for as long as the section stays composed.
 */
package ru.meltara.yol.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.meltara.ui.UiRes
import com.meltara.ui.more_logout
import com.meltara.ui.components.button.TertiaryButton
import com.meltara.ui.components.button.TertiaryTone
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present
import kotlinx.coroutines.flow.Flow
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import ru.meltara.domain.usecase.LogoutUseCase

/**
 * The factory lambda only runs when the owner has no such ViewModel yet, so a different logout
 * passed later is ignored.
 */
@Composable
fun ProfileLogoutSection(
    logout: LogoutUseCase = koinInject(),
    viewModel: ProfileLogoutViewModel =
        viewModel { ProfileLogoutViewModel(logout = logout) },
) {
    val state by viewModel.state.collectAsState()
    ProfileLogoutEventHandler(events = viewModel.events)
    TertiaryButton(
        text = stringResource(UiRes.string.more_logout),
        onClick = viewModel::onLogout,
        modifier = Modifier.fillMaxWidth(),
        enabled = !state.loggingOut,
        loading = state.loggingOut,
        tone = TertiaryTone.Muted,
        onUnavailable = viewModel::onUnavailable,
    )
}

@Composable
private fun ProfileLogoutEventHandler(events: Flow<ProfileLogoutEvent>) {
    val feedback = LocalFeedbackController.current
    // Keyed on the flow, so collection restarts only if a new events instance is passed.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                is ProfileLogoutEvent.Failed -> feedback.present(event.failure.code)
                is ProfileLogoutEvent.Notice ->
                    feedback.present(
                        type = event.type,
                        resource = event.text,
                    )
            }
        }
    }
}
