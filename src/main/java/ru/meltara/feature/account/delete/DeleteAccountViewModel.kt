/*
 * Gates account deletion behind a typed confirmation phrase. Screen callbacks update a state flow
 * and push one-shot events to a shared flow that the screen collects. onConfirm sets loading,
 * which blocks further confirm and cancel calls until the use case returns. Loading is cleared on
 * both success and failure.
 */
package ru.meltara.feature.account.delete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltara.ui.UiRes
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.feedback_fill_required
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
import ru.meltara.domain.usecase.DeleteAccountUseCase

internal class DeleteAccountViewModel(
    private val deleteAccount: DeleteAccountUseCase,
) : ViewModel() {
    private val _state = MutableStateFlow(DeleteAccountUiState())
    val state: StateFlow<DeleteAccountUiState> = _state.asStateFlow()

    /**
     * With no replay, events emitted while nothing collects are lost; with DROP_OLDEST, emit never
     * suspends, and a full buffer of 8 drops its oldest event.
     */
    private val _events =
        MutableSharedFlow<DeleteAccountEvent>(
            extraBufferCapacity = 8,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val events: SharedFlow<DeleteAccountEvent> = _events.asSharedFlow()

    fun onConfirmationChange(value: String) {
        // Any edit clears the error flag.
        _state.update { it.copy(confirmation = value, confirmationError = false) }
    }

    fun onConfirm() {
        val current = _state.value
        // Ignoring repeat taps while a request runs keeps a second delete from starting.
        if (current.loading) return
        // Case and surrounding spaces are ignored: " delete " becomes "DELETE" and passes, while
        // "DEL ETE" fails.
        val confirmed = current.confirmation.trim().uppercase() == CONFIRMATION_PHRASE
        if (!confirmed) {
            _state.update { it.copy(confirmationError = true) }
            viewModelScope.launch {
                _events.emit(
                    DeleteAccountEvent.Notice(
                        type = SnackbarType.Warning,
                        message = UiRes.string.feedback_fill_required,
                    ),
                )
            }
            return
        }
        _state.update { it.copy(loading = true, confirmationError = false) }
        viewModelScope.launch {
            // The canonical phrase is sent, not the user's raw text.
            deleteAccount(CONFIRMATION_PHRASE)
                .onSuccess {
                    // Loading is cleared before Deleted or Failed is emitted, so the state is
                    // settled when the screen handles the event.
                    _state.update { it.copy(loading = false) }
                    _events.emit(DeleteAccountEvent.Deleted)
                }.onFailure { error ->
                    _state.update { it.copy(loading = false) }
                    _events.emit(DeleteAccountEvent.Failed(error.asAppFailure()))
                }
        }
    }

    fun onCancel() {
        if (_state.value.loading) return
        viewModelScope.launch { _events.emit(DeleteAccountEvent.Cancelled) }
    }

    fun onUnavailable(reason: ButtonUnavailable) {
        viewModelScope.launch {
            when (reason) {
                ButtonUnavailable.Loading ->
                    _events.emit(
                        DeleteAccountEvent.Notice(
                            type = SnackbarType.Info,
                            message = UiRes.string.feedback_request_in_progress,
                        ),
                    )
                // Tapping the disabled button re-runs onConfirm, so an unmatched phrase raises the
                // error flag and the warning notice.
                ButtonUnavailable.Disabled -> onConfirm()
            }
        }
    }

    private companion object {
        const val CONFIRMATION_PHRASE: String = "DELETE"
    }
}
