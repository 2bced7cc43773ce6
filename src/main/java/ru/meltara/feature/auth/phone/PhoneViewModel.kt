/*
 * Drives the phone-entry step of sign-in: each edit or blur goes into a FormController and is
 * re-read into a PhoneUiState published through state. onContinue validates, parses the number,
 * sets loading and calls the OTP use case in viewModelScope. A success starts a resend countdown
 * and emits Continue, while a failure emits Failed. Loading or a running countdown blocks further
 * submissions, and one-shot events travel through a buffered shared flow.
 */
package ru.meltara.feature.auth.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltara.ui.UiRes
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.feedback_request_in_progress
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.meltara.domain.model.PhoneNumber
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.usecase.RequestOtpUseCase
import ru.meltara.feature.auth.resolveOtpCooldownSeconds
import ru.meltara.form.FieldHandle
import ru.meltara.form.FocusSignal
import ru.meltara.form.FormController
import ru.meltara.domain.model.AppFailure

class PhoneViewModel(
    private val requestOtp: RequestOtpUseCase,
) : ViewModel() {

    /**
     * Assigned inside the build block below; form must stay declared before _state, whose
     * initializer reads this field.
     */
    private lateinit var phoneField: FieldHandle<String>

    private val form = FormController.build {
        phoneField = field(AuthPhoneField.Phone, "", listOf(AuthPhoneValid))
    }

    private val _state = MutableStateFlow(readUiState())
    val state = _state.asStateFlow()

    /**
     * Extra slots with DROP_OLDEST let emit return without suspending; events sent while nothing
     * collects are dropped.
     */
    private val _events = MutableSharedFlow<PhoneEvent>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events = _events.asSharedFlow()

    private var cooldownJob: Job? = null

    fun onPhoneChange(value: String) {
        if (_state.value.loading) return
        // Input is normalized before the form stores and validates it.
        form.onChange(phoneField, PhoneNumber.normalizeInput(value))
        publishForm()
    }

    fun onPhoneBlur() {
        if (_state.value.loading) return
        form.onBlur(phoneField)
        publishForm()
    }

    fun onContinue() {
        val current = _state.value
        if (current.loading || current.secondsLeft > 0) return
        val validation = form.validateForSubmit()
        // Published even when invalid, so errors and the focus signal reach the UI.
        publishForm(focusSignal = validation.focusSignal)
        if (!validation.isValid) return
        // A valid form that still fails parsing ends here silently, with no loading and no event.
        val phone = PhoneNumber.parseRu(form.stateOf(phoneField).value) ?: return
        // Set before launching so repeat taps hit the loading guard while the request runs.
        _state.updateLoading(loading = true)
        viewModelScope.launch {
            val result = requestOtp(phone)
            result.onSuccess { otpResult ->
                val cooldown = resolveOtpCooldownSeconds(otpResult.cooldownSeconds)
                _state.updateLoading(loading = false)
                // Countdown starts before Continue is emitted, so secondsLeft is already positive
                // by then.
                startCooldown(cooldown)
                _events.emit(PhoneEvent.Continue(phone.e164, cooldown))
            }.onFailure { cause ->
                val failure = cause.asAppFailure()
                _state.updateLoading(loading = false)
                // Only rate-limit failures start a countdown, derived from retryAfterSeconds.
                if (failure is AppFailure.RateLimited) startCooldown(resolveOtpCooldownSeconds(failure.retryAfterSeconds))
                _events.emit(PhoneEvent.Failed(failure))
            }
        }
    }

    fun onUnavailable(reason: ButtonUnavailable) {
        when (reason) {
            ButtonUnavailable.Disabled -> {
                // Tapping a disabled button outside a cooldown runs onContinue so validation
                // errors and focus appear.
                if (_state.value.secondsLeft > 0) return
                onContinue()
            }
            ButtonUnavailable.Loading -> viewModelScope.launch {
                _events.emit(PhoneEvent.Notice(SnackbarType.Info, UiRes.string.feedback_request_in_progress))
            }
        }
    }

    private fun startCooldown(seconds: Int) {
        // Cancelling the old countdown stops two loops from each subtracting a second per tick.
        cooldownJob?.cancel()
        _state.update { it.copy(secondsLeft = seconds) }
        // Counts the remaining seconds down once per second until zero.
        cooldownJob = viewModelScope.launch {
            // For example, 3 goes 3, 2, 1, 0 over three seconds; zero or less never enters the
            // loop.
            while (_state.value.secondsLeft > 0) {
                delay(1000L)
                _state.update { it.copy(secondsLeft = it.secondsLeft - 1) }
            }
        }
    }

    private fun publishForm(
        focusSignal: FocusSignal? = null,
    ) {
        val snapshot = _state.value
        // Rebuilds from the form but keeps loading and secondsLeft; a null focusSignal keeps the
        // previous one.
        _state.value = readUiState(snapshot.loading, snapshot.secondsLeft, focusSignal ?: snapshot.focusSignal)
    }

    private fun MutableStateFlow<PhoneUiState>.updateLoading(loading: Boolean) {
        value = value.copy(loading = loading)
    }

    private fun readUiState(
        loading: Boolean = false,
        secondsLeft: Int = 0,
        focusSignal: FocusSignal? = null,
    ): PhoneUiState {
        val snapshot = form.snapshot.value
        val phone = form.stateOf(phoneField)
        return PhoneUiState(
            phone.value,
            loading,
            secondsLeft,
            phone.error.toPhoneRes(phone.touched, snapshot.hasAttemptedSubmit),
            focusSignal,
        )
    }
}
