/*
 * Drives the receiver step by seeding a FormController with the draft's name and phone. Each
 * input, blur, proceed and continue call goes through that controller and then republishes a
 * BookReceiverUiState. A successful continue writes the trimmed name and the phone's e164 form
 * back to BookDraftStore and emits a completion event. Navigation and notices go out on a buffered
 * shared flow.
 */
package ru.meltara.feature.book.receiver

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
import kotlinx.coroutines.launch

import ru.meltara.domain.model.PhoneNumber
import ru.meltara.feature.book.BookDraftStore
import ru.meltara.feature.book.BookScreenEvent
import ru.meltara.form.FieldHandle
import ru.meltara.form.FocusSignal
import ru.meltara.form.FormController
import ru.meltara.form.Required

/** Черновик данных получателя. */
internal class BookReceiverViewModel(
    private val draftStore: BookDraftStore,
) : ViewModel() {

    /**
     * Assigned inside the FormController.build block below; _uiState is declared after form
     * because readUiState needs both the form and these handles.
     */
    private lateinit var nameField: FieldHandle<String>
    private lateinit var phoneField: FieldHandle<String>

    /** Только цифры телефона из черновика, нормализованные как ввод; пусто, если цифр нет. */
    private val initialPhone = draftStore.draft.value.receiverPhone
        .filter(Char::isDigit)
        .let { digits -> if (digits.isEmpty()) "" else PhoneNumber.normalizeInput(digits) }

    private val form = FormController.build {
        nameField = field(
            key = BookReceiverField.Name,
            initial = draftStore.draft.value.receiverName,
            validators = listOf(Required),
        )
        phoneField = field(
            key = BookReceiverField.Phone,
            initial = initialPhone,
            validators = listOf(BookReceiverPhoneValid),
        )
    }

    /**
     * The initial state is read from the freshly built form, so draft values show without any
     * publish call.
     */
    private val _uiState = MutableStateFlow(readUiState())
    val state: StateFlow<BookReceiverUiState> = _uiState.asStateFlow()

    /**
     * With 8 extra slots and DROP_OLDEST, emit never suspends: a full buffer discards its oldest
     * event. With no collector, events are not kept.
     */
    private val _events = MutableSharedFlow<BookScreenEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<BookScreenEvent> = _events.asSharedFlow()

    fun onName(value: String) {
        form.onChange(nameField, value)
        publishForm()
    }

    fun onPhone(value: String) {
        // Input is normalized the same way initialPhone is, so the form always holds one format.
        form.onChange(phoneField, PhoneNumber.normalizeInput(value))
        publishForm()
    }

    fun onNameBlur() {
        form.onBlur(nameField)
        publishForm()
    }

    fun onPhoneBlur() {
        form.onBlur(phoneField)
        publishForm()
    }

    /** Переход дальше с поля имени; возвращает результат [FormController.proceed]. */
    fun proceedName(): Boolean {
        val shouldFocusNext = form.proceed(nameField)
        publishForm()
        return shouldFocusNext
    }

    /** Валидация формы; при успехе сохраняет получателя в черновик и сообщает о завершении шага. */
    fun onContinue() {
        // The focus signal is published even when the form is invalid, so the screen receives it
        // before the early return.
        val result = form.validateForSubmit()
        publishForm(result.focusSignal)
        if (!result.isValid) return

        val name = form.stateOf(nameField).value.trim()
        // Re-parses to obtain the e164 value; if parseRu returns null, nothing is saved or
        // emitted.
        val phone = PhoneNumber.parseRu(form.stateOf(phoneField).value) ?: return

        draftStore.update { it.copy(receiverName = name, receiverPhone = phone.e164) }
        // The draft update runs synchronously before this launch, so the draft is already saved
        // when the event is emitted.
        viewModelScope.launch { _events.emit(BookScreenEvent.PackageReceiverCompleted) }
    }

    fun onBack() {
        viewModelScope.launch { _events.emit(BookScreenEvent.Back) }
    }

    fun onUnavailable(reason: ButtonUnavailable) {
        when (reason) {
            // Tapping the disabled button runs the full continue, so validation errors become
            // visible, or the step completes if the form is now valid.
            ButtonUnavailable.Disabled -> onContinue()
            ButtonUnavailable.Loading -> viewModelScope.launch {
                _events.emit(
                    BookScreenEvent.Notice(
                        SnackbarType.Info,
                        UiRes.string.feedback_request_in_progress,
                    ),
                )
            }
        }
    }

    /**
     * A null argument keeps the previous focus signal, so ordinary edits don't clear a pending
     * focus request; only a new non-null signal replaces it.
     */
    private fun publishForm(focusSignal: FocusSignal? = null) {
        val current = _uiState.value
        _uiState.value = readUiState(focusSignal ?: current.focusSignal)
    }

    /**
     * Error visibility combines each field's touched flag with the form-wide hasAttemptedSubmit
     * from the current snapshot.
     */
    private fun readUiState(focusSignal: FocusSignal? = null): BookReceiverUiState {
        val snapshot = form.snapshot.value
        val name = form.stateOf(nameField)
        val phone = form.stateOf(phoneField)
        return BookReceiverUiState(
            name = name.value,
            phone = phone.value,
            nameError = name.error.toNameRes(name.touched, snapshot.hasAttemptedSubmit),
            phoneError = phone.error.toPhoneRes(phone.touched, snapshot.hasAttemptedSubmit),
            focusSignal = focusSignal,
        )
    }
}
