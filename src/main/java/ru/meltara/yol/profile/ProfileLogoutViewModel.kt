/*
 * Runs the profile logout action. onLogout sets a loggingOut flag in state while the logout use
 * case runs in viewModelScope, and turns any failure into a one-shot event. onUnavailable turns a
 * tap on a loading button into an info snackbar event.
 */
package ru.meltara.yol.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltara.ui.UiRes
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.feedback_request_in_progress
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.usecase.LogoutUseCase

class ProfileLogoutViewModel(
    private val logout: LogoutUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(ProfileLogoutUiState())
    val state: StateFlow<ProfileLogoutUiState> = _uiState.asStateFlow()

    /**
     * There is no replay, so events emitted while nothing collects are lost. The 8-slot buffer
     * with DROP_OLDEST keeps emit from suspending behind slow collectors.
     */
    private val _events = MutableSharedFlow<ProfileLogoutEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<ProfileLogoutEvent> = _events.asSharedFlow()

    fun onLogout() {
        // Ignores further taps while a logout is still in progress.
        if (_uiState.value.loggingOut) return

        viewModelScope.launch {
            _uiState.update { it.copy(loggingOut = true) }
            try {
                logout().onFailure { t ->
                    _events.emit(ProfileLogoutEvent.Failed(t.asAppFailure()))
                }
            } finally {
                // This runs on success, failure, exception or cancellation, so the flag is always
                // cleared and later taps are accepted again.
                _uiState.update { it.copy(loggingOut = false) }
            }
        }
    }

    fun onUnavailable(reason: ButtonUnavailable) {
        // Only the Loading reason produces a notice; every other reason is ignored.
        if (reason != ButtonUnavailable.Loading) return
        viewModelScope.launch {
            _events.emit(
                ProfileLogoutEvent.Notice(
                    SnackbarType.Info,
                    UiRes.string.feedback_request_in_progress
                )
            )
        }
    }
}
