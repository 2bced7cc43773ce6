/*
 * Drives the profile setup form: two name fields live in a FormController, and each change, blur
 * or proceed is turned into a fresh AccountProfileSetupUiState on state. On start the fields are
 * filled from the stored profile. onContinue validates, trims and saves the names, updates the
 * profile cache and reports the outcome once through events. Loading and the focus signal are not
 * kept in the form, so publishForm carries them over from the previous state unless told
 * otherwise.
 */
package ru.meltara.feature.account.setup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltara.ui.UiRes
import com.meltara.ui.feedback_request_in_progress
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.repository.AccountProfileCache
import ru.meltara.domain.usecase.GetAccountProfileUseCase
import ru.meltara.domain.usecase.SaveAccountProfileUseCase
import ru.meltara.form.FieldHandle
import ru.meltara.form.FocusSignal
import ru.meltara.form.FormController
import ru.meltara.form.MaxLength
import ru.meltara.form.Required

/** Account profile setup: holds the name form, loads the current profile and saves it. */
class AccountProfileSetupViewModel(
    private val getProfile: GetAccountProfileUseCase,
    private val saveProfile: SaveAccountProfileUseCase,
    private val profileCache: AccountProfileCache
) : ViewModel() {

    /**
     * Both fields start empty, are required and are capped at MaxNameLength by the form's
     * validators.
     */
    private val form = FormController.build {
        firstNameField = field<String>(
            AccountProfileSetupField.FirstName,
            "",
            listOf(Required, MaxLength(MaxNameLength))
        )
        lastNameField = field<String>(
            AccountProfileSetupField.LastName,
            "",
            listOf(Required, MaxLength(MaxNameLength))
        )
    }
    /**
     * Assigned inside the build block above and declared without an initializer, so nothing resets
     * them; every form call here goes through these handles.
     */
    private lateinit var firstNameField: FieldHandle<String>
    private lateinit var lastNameField: FieldHandle<String>

    /**
     * Taken from the loaded profile and passed back unchanged on save; stays null if loading
     * failed or has not finished.
     */
    private var photoUri: String? = null
    /**
     * The deferred publish still pending, if any; scheduleBlurPublish keeps at most one.
     */
    private var blurPublishJob: Job? = null

    /**
     * Built from the form right away, so it must be declared after form and its handles; it starts
     * not loading and with no focus signal.
     */
    private val _uiState = MutableStateFlow(readUiState())
    val state: StateFlow<AccountProfileSetupUiState> = _uiState.asStateFlow()

    /**
     * Up to 8 undelivered events are buffered and the oldest is dropped beyond that, so emit never
     * suspends.
     */
    private val _events =
        MutableSharedFlow<AccountProfileSetupEvent>(
            extraBufferCapacity = 8,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    val events: SharedFlow<AccountProfileSetupEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // On failure nothing changes and the fields keep their empty defaults.
            getProfile().onSuccess { profile ->
                form.onChange(firstNameField, profile.firstName)
                form.onChange(lastNameField, profile.lastName)
                photoUri = profile.photoUri
                publishForm()
            }
        }
    }

    fun onFirstNameChange(value: String) {
        form.onChange(firstNameField, value)
        // Editing drops any focus signal left from an earlier submit attempt.
        publishForm(clearFocusSignal = true)
    }

    fun onLastNameChange(value: String) {
        form.onChange(lastNameField, value)
        publishForm(clearFocusSignal = true)
    }

    fun onFirstNameBlur() {
        form.onBlur(firstNameField)
        // The touched flag set by onBlur reaches the UI only through the deferred publish.
        scheduleBlurPublish()
    }

    fun onLastNameBlur() {
        form.onBlur(lastNameField)
        scheduleBlurPublish()
    }

    /** Proceeds from the first name field and publishes the form state afterwards. */
    fun proceedFirstName(): Boolean = form.proceed(firstNameField).also { scheduleBlurPublish() }

    /** Proceeds from the last name field and publishes the form state afterwards. */
    fun proceedLastName(): Boolean = form.proceed(lastNameField).also { scheduleBlurPublish() }

    fun onContinue() {
        // Ignores further presses while a save is running.
        if (_uiState.value.loading) return

        val validation = form.validateForSubmit()
        // Published before the validity check so that the submit attempt, any errors and the focus
        // signal reach the UI even when the form is invalid.
        publishForm(focusSignal = validation.focusSignal)
        if (!validation.isValid) return

        // Trimmed only for saving; the form keeps the text as typed.
        val firstName = form.stateOf(firstNameField).value.trim()
        val lastName = form.stateOf(lastNameField).value.trim()
        publishForm(loading = true)

        viewModelScope.launch {
            saveProfile(
                firstName = firstName,
                lastName = lastName,
                photoUri = photoUri
            ).onSuccess { saved ->
                val cached = profileCache.load()
                // The cache gets the saved profile but keeps the photo bytes already cached, or
                // null when nothing was cached.
                profileCache.save(saved, cached?.photoBytes)
                publishForm(loading = false)
                // Loading is cleared before Completed is emitted.
                _events.emit(AccountProfileSetupEvent.Completed)
            }.onFailure { raw ->
                publishForm(loading = false)
                _events.emit(AccountProfileSetupEvent.Failed(raw.asAppFailure()))
            }
        }
    }

    fun onUnavailable(reason: ButtonUnavailable) {
        viewModelScope.launch {
            when (reason) {
                ButtonUnavailable.Loading -> _events.emit(
                    AccountProfileSetupEvent.Notice(
                        SnackbarType.Info,
                        UiRes.string.feedback_request_in_progress
                    )
                )
                // A tap on the disabled button runs the normal submit path, which publishes
                // validation errors and a focus signal.
                ButtonUnavailable.Disabled -> onContinue()
            }
        }
    }

    /** Publishes the form state after yielding twice, replacing any pending publish. */
    private fun scheduleBlurPublish() {
        // Cancelling the earlier job means several blurs or proceeds in a row lead to a single
        // publish.
        blurPublishJob?.cancel()
        blurPublishJob = viewModelScope.launch {
            // The two yields let coroutines already queued on the same dispatcher run before the
            // form is read.
            yield()
            yield()
            publishForm()
        }
    }

    private fun publishForm(
        loading: Boolean? = null,
        focusSignal: FocusSignal? = null,
        clearFocusSignal: Boolean = false
    ) {
        val previous = _uiState.value
        // Clearing wins over a new signal, which wins over the old one; for example,
        // publishForm(focusSignal = s) sets s, a later publishForm() keeps s, and a text change
        // drops it.
        val nextFocus = when {
            clearFocusSignal -> null
            focusSignal != null -> focusSignal
            else -> previous.focusSignal
        }
        // A null loading argument keeps the previous loading flag.
        _uiState.value =
            readUiState(loading = loading ?: previous.loading, focusSignal = nextFocus)
    }

    private fun readUiState(
        loading: Boolean = false,
        focusSignal: FocusSignal? = null
    ): AccountProfileSetupUiState {
        val snapshot = form.snapshot.value
        val first = form.stateOf(firstNameField)
        val last = form.stateOf(lastNameField)
        val submitted = snapshot.hasAttemptedSubmit
        // toFieldRes gets each field's error together with its touched flag and whether a submit
        // was already attempted.
        return AccountProfileSetupUiState(
            firstName = first.value,
            lastName = last.value,
            firstNameError = toFieldRes(
                first.error,
                first.touched,
                submitted
            ),
            lastNameError = toFieldRes(
                last.error,
                last.touched,
                submitted
            ),
            loading = loading,
            focusSignal = focusSignal
        )
    }

    companion object {
        /**
         * Upper bound passed to MaxLength for both name fields.
         */
        const val MaxNameLength = 64
    }
}
