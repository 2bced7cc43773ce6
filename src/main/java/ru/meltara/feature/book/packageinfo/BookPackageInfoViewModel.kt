/*
 * Drives the package info step of booking. A FormController tracks and validates the description,
 * while size and comment live only in the UI state. Every handler rebuilds that state through
 * publishForm. A valid continue writes trimmed values to the shared draft and then emits a
 * completion event.
 */
package ru.meltara.feature.book.packageinfo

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

import ru.meltara.domain.model.PackageSize
import ru.meltara.feature.book.BookDraftStore
import ru.meltara.feature.book.BookScreenEvent
import ru.meltara.form.FieldHandle
import ru.meltara.form.FocusSignal
import ru.meltara.form.FormController
import ru.meltara.form.Required

class BookPackageInfoViewModel(
    private val draftStore: BookDraftStore,
) : ViewModel() {

    /**
     * Assigned inside the FormController.build block below. Form must stay declared before
     * _uiState, whose initializer reads this handle through readUiState.
     */
    private lateinit var descriptionField: FieldHandle<String>

    /**
     * Seeds the description from the current draft; Required is the single validator.
     */
    private val form = FormController.build {
        descriptionField = field(
            PackageInfoField.Description,
            initial = draftStore.draft.value.packageDescription,
            validators = listOf(Required),
        )
    }

    /**
     * Size and comment come straight from the draft because the form does not track them.
     */
    private val _uiState = MutableStateFlow(
        readUiState(
            size = draftStore.draft.value.packageSize,
            comment = draftStore.draft.value.packageComment,
        ),
    )
    val state: StateFlow<BookPackageInfoUiState> = _uiState.asStateFlow()

    /**
     * With no replay and eight extra slots that drop the oldest, emit never suspends; events
     * emitted while nothing collects are lost.
     */
    private val _events = MutableSharedFlow<BookScreenEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<BookScreenEvent> = _events.asSharedFlow()

    fun onDescription(value: String) {
        form.onChange(descriptionField, value)
        publishForm()
    }

    fun onDescriptionBlur() {
        form.onBlur(descriptionField)
        publishForm()
    }

    fun proceedDescription(): Boolean {
        val applied = form.proceed(descriptionField)
        publishForm()
        return applied
    }

    /**
     * Bumping the counter makes the new state unequal to the old one, so the StateFlow emits it
     * even if nothing else changed (0, then 1, then 2).
     */
    fun focusComment() {
        val current = _uiState.value
        _uiState.value = current.copy(commentFocusNonce = current.commentFocusNonce + 1)
    }

    fun onSize(size: PackageSize) = publishForm(size = size)

    fun onComment(value: String) = publishForm(comment = value)

    /**
     * The focus signal is published even when validation fails; only a valid form reaches the
     * draft update.
     */
    fun onContinue() {
        val result = form.validateForSubmit()
        publishForm(focusSignal = result.focusSignal)
        if (!result.isValid) return

        val state = _uiState.value
        // Text is trimmed only here: "  Box " is stored as "Box", while the form and UI keep the
        // untrimmed input.
        draftStore.update {
            it.copy(
                packageDescription = form.stateOf(descriptionField).value.trim(),
                packageSize = state.size,
                packageComment = state.comment.trim(),
            )
        }
        viewModelScope.launch { _events.emit(BookScreenEvent.PackageInfoCompleted) }
    }

    fun onBack() {
        viewModelScope.launch { _events.emit(BookScreenEvent.Back) }
    }

    /**
     * Button rejected the activation. A disabled button retries the submit so errors
     * are shown; a tap while a request is in progress gets an explicit busy notice.
     */
    fun onUnavailable(reason: ButtonUnavailable) {
        when (reason) {
            ButtonUnavailable.Disabled -> onContinue()
            ButtonUnavailable.Loading -> viewModelScope.launch {
                _events.emit(
                    BookScreenEvent.Notice(
                        type = SnackbarType.Info,
                        text = UiRes.string.feedback_request_in_progress,
                    ),
                )
            }
        }
    }

    /**
     * A null argument keeps the current value, so a bare call only refreshes the description and
     * its error from the form. A focus signal, once set, stays until a later non-null one replaces
     * it.
     */
    private fun publishForm(
        focusSignal: FocusSignal? = null,
        size: PackageSize? = null,
        comment: String? = null,
    ) {
        val current = _uiState.value
        _uiState.value =
            readUiState(
                size = size ?: current.size,
                comment = comment ?: current.comment,
                focusSignal = focusSignal ?: current.focusSignal,
                commentFocusNonce = current.commentFocusNonce,
            )
    }

    /**
     * Its defaults apply only to the initial state; publishForm passes every argument.
     */
    private fun readUiState(
        size: PackageSize = PackageSize.M,
        comment: String = "",
        focusSignal: FocusSignal? = null,
        commentFocusNonce: Int = 0,
    ): BookPackageInfoUiState {
        // Error visibility depends on the field's touched flag and on whether a submit was
        // attempted, read from the form's snapshot.
        val snapshot = form.snapshot.value
        val description = form.stateOf(descriptionField)
        return BookPackageInfoUiState(
            description = description.value,
            size = size,
            comment = comment,
            descriptionError = description.error.toDescriptionRes(
                touched = description.touched,
                hasAttemptedSubmit = snapshot.hasAttemptedSubmit,
            ),
            focusSignal = focusSignal,
            commentFocusNonce = commentFocusNonce,
        )
    }
}
