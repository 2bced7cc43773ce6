/*
 * Drives the one-time-code screen: a single OtpUiState flow holds the typed code, loading flag,
 * field error and seconds left, while one-off outcomes go out on a separate event flow. Typing
 * reaches four digits and submits on its own. Verification runs in viewModelScope: a wrong code
 * shows an inline error, and any other failure is emitted as an event. Resend is allowed only when
 * the countdown is at zero and nothing is loading. A successful or rate-limited resend restarts
 * the countdown, which also starts on construction.
 */
package ru.meltara.feature.auth.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltara.ui.UiRes
import com.meltara.ui.feedback_otp_sent
import com.meltara.ui.feedback_request_in_progress
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.usecase.GetPendingPhoneUseCase
import ru.meltara.domain.usecase.RequestOtpUseCase
import ru.meltara.domain.usecase.VerifyOtpUseCase
import ru.meltara.feature.auth.OTP_RESEND_COOLDOWN_SECONDS
import ru.meltara.feature.auth.resolveOtpCooldownSeconds

internal class OtpViewModel(
    private val verifyOtp: VerifyOtpUseCase,
    private val requestOtp: RequestOtpUseCase,
    private val pendingPhone: GetPendingPhoneUseCase,
    initialCooldownSeconds: Int = OTP_RESEND_COOLDOWN_SECONDS,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        OtpUiState(secondsLeft = resolveOtpCooldownSeconds(initialCooldownSeconds)),
    )
    val state: StateFlow<OtpUiState> = _uiState.asStateFlow()

    /**
     * With no replay, events emitted while nothing collects are lost; with a collector, up to 8
     * pending events are buffered and the oldest is dropped beyond that, so emit does not suspend.
     */
    private val _events = MutableSharedFlow<OtpEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<OtpEvent> = _events.asSharedFlow()

    /**
     * Kept so startCooldown can cancel the previous countdown; at most one loop decrements
     * secondsLeft.
     */
    private var timerJob: Job? = null

    // Keeps a failed code from being auto-submitted again until it changes.
    private var lastSubmittedCode: String? = null

    init {
        // Runs after _uiState is initialised because Kotlin runs property initialisers and init
        // blocks in declaration order.
        startCooldown(_uiState.value.secondsLeft)
    }

    fun onCodeChange(value: String) {
        // Input is ignored during verification so the code cannot change under an in-flight
        // request.
        if (_uiState.value.loading) return
        // Non-digits are stripped and the rest cut to four, e.g. "12-a345" becomes "1234".
        val digits = value.filter(Char::isDigit).take(4)
        _uiState.update { it.copy(code = digits, fieldError = null) }
        // If "1234" was just rejected, retyping "1234" does not resubmit, but "1235" does.
        if (digits.length == 4 && digits != lastSubmittedCode) onSubmit()
    }

    fun onSubmit() {
        val state = _uiState.value
        val code = state.code

        if (state.loading) return

        if (code.length != 4) {
            _uiState.update { it.copy(fieldError = OtpFieldError.Incomplete) }
            return
        }

        // Recorded before launching so the auto-submit guard already applies while the request is
        // pending.
        lastSubmittedCode = code
        _uiState.update { it.copy(loading = true, fieldError = null) }

        viewModelScope.launch {
            verifyOtp(code)
                .onSuccess { result ->
                    lastSubmittedCode = null
                    _uiState.update { it.copy(loading = false) }
                    _events.emit(OtpEvent.Succeeded(result.second))
                }
                .onFailure { error ->
                    val failure = error.asAppFailure()
                    _uiState.update {
                        it.copy(
                            loading = false,
                            fieldError = if (failure is AppFailure.InvalidOtp) {
                                OtpFieldError.Invalid
                            } else {
                                null
                            },
                        )
                    }
                    if (failure !is AppFailure.InvalidOtp) {
                        _events.emit(OtpEvent.Failed(failure))
                    }
                }
        }
    }

    fun onResend() {
        // The countdown must have reached zero, and no verification may be running.
        if (_uiState.value.secondsLeft > 0 || _uiState.value.loading) return

        // Clearing this lets a code matching the last rejected one be auto-submitted after a new
        // code is sent.
        lastSubmittedCode = null
        _uiState.update { it.copy(code = "", fieldError = null) }

        viewModelScope.launch {
            // With no pending phone the coroutine just ends, leaving the field already cleared.
            val phone = pendingPhone() ?: return@launch
            requestOtp(phone)
                .onSuccess { response ->
                    startCooldown(resolveOtpCooldownSeconds(response.cooldownSeconds))
                    _events.emit(
                        OtpEvent.Notice(SnackbarType.Success, UiRes.string.feedback_otp_sent),
                    )
                }
                .onFailure { error ->
                    val failure = error.asAppFailure()
                    // A rate limit restarts the countdown with the server's retry delay, and the
                    // failure is still reported below.
                    if (failure is AppFailure.RateLimited) {
                        startCooldown(resolveOtpCooldownSeconds(failure.retryAfterSeconds))
                    }
                    _events.emit(OtpEvent.Failed(failure))
                }
        }
    }

    fun onUnavailable(reason: ButtonUnavailable) {
        // A Disabled button shows the incomplete-code error; any other reason shows an in-progress
        // notice.
        if (reason == ButtonUnavailable.Disabled) {
            _uiState.update { it.copy(fieldError = OtpFieldError.Incomplete) }
            return
        }

        viewModelScope.launch {
            _events.emit(
                OtpEvent.Notice(
                    SnackbarType.Info,
                    UiRes.string.feedback_request_in_progress,
                ),
            )
        }
    }

    fun onBack() {
        viewModelScope.launch {
            _events.emit(OtpEvent.Back)
        }
    }

    private fun startCooldown(seconds: Int) {
        // Without this cancel, two loops would each subtract one per second.
        timerJob?.cancel()
        _uiState.update { it.copy(secondsLeft = seconds) }
        timerJob = viewModelScope.launch {
            // The check runs before each delay: starting at 0 ends at once, and starting at 3
            // ticks 3, 2, 1, 0 over about three seconds.
            while (_uiState.value.secondsLeft > 0) {
                delay(1000L)
                _uiState.update { it.copy(secondsLeft = it.secondsLeft - 1) }
            }
        }
    }
}
