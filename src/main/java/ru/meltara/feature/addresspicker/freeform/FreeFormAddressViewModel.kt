/*
 * Drives the free-form address entry screen through a FormController with settlement, address and
 * comment fields, of which settlement and address are required. Each public handler forwards to
 * the form and then calls publishForm, which rebuilds FreeFormAddressUiState from the form.
 * publishForm keeps catalogSettlements and confirming from the current state, because those two
 * values live outside the form. The settlement catalog is loaded once at creation and merged into
 * the state only on success. Navigation and snackbar events are delivered through a buffered
 * SharedFlow. onConfirm validates the form, builds a location and sets confirming before it emits
 * Confirmed.
 */
package ru.meltara.feature.addresspicker.freeform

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

import ru.meltara.domain.model.freeFormLocation
import ru.meltara.domain.usecase.ListPlaceSettlementsUseCase
import ru.meltara.feature.addresspicker.FreeFormLaunchHolder
import ru.meltara.form.FieldHandle
import ru.meltara.form.FocusSignal
import ru.meltara.form.FormController
import ru.meltara.form.FormSnapshot
import ru.meltara.form.Required

class FreeFormAddressViewModel(
    private val launchHolder: FreeFormLaunchHolder,
    private val listPlaceSettlements: ListPlaceSettlementsUseCase,
) : ViewModel() {

    /**
     * These are lateinit because they are assigned inside the FormController.build block below, so
     * nothing may read them before form is initialized.
     */
    private lateinit var addressField: FieldHandle<String>
    private lateinit var commentField: FieldHandle<String>
    private lateinit var settlementField: FieldHandle<String>

    private val form =
        FormController.build {
            settlementField = field(
                key = FreeFormField.Settlement,
                // Населённый пункт предзаполнен фиксированным значением.
                initial = "Терекли-Мектеб",
                validators = listOf(Required),
            )
            // The initial address is taken from launchHolder.consume(), which is called once,
            // while the form is being built.
            addressField = field(
                key = FreeFormField.Address,
                initial = launchHolder.consume(),
                validators = listOf(Required),
            )
            commentField = field(
                key = FreeFormField.Comment,
                initial = "",
            )
        }

    /**
     * This is declared after form so that readUiState can read the field handles; the state starts
     * with an empty catalog, confirming false and no focus signal.
     */
    private val _uiState = MutableStateFlow(readUiState())
    val state: StateFlow<FreeFormAddressUiState> = _uiState.asStateFlow()

    /**
     * With DROP_OLDEST, emit never suspends; once 8 events are pending, the oldest is discarded.
     * There is no replay, so events emitted while nothing is collecting are lost.
     */
    private val _events =
        MutableSharedFlow<FreeFormAddressEvent>(
            extraBufferCapacity = 8,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    val events: SharedFlow<FreeFormAddressEvent> = _events.asSharedFlow()

    init {
        // This runs once per ViewModel. The result is merged with update, so form state published
        // before it completes is kept.
        viewModelScope.launch {
            listPlaceSettlements()
                .onSuccess { settlements -> _uiState.update { it.copy(catalogSettlements = settlements) } }
            // При неуспехе каталог остаётся пустым.
        }
    }

    fun onSettlementChange(value: String) {
        form.onChange(settlementField, value)
        publishForm()
    }

    fun onSettlementBlur() {
        form.onBlur(settlementField)
        publishForm()
    }

    /** Возвращает результат [FormController.proceed] для поля населённого пункта. */
    fun proceedSettlement(): Boolean {
        // The state is republished after proceed so that any change to the form snapshot reaches
        // the UI, and the Boolean is returned unchanged.
        val result = form.proceed(settlementField)
        publishForm()
        return result
    }

    fun onAddressChange(value: String) {
        form.onChange(addressField, value)
        publishForm()
    }

    fun onAddressBlur() {
        form.onBlur(addressField)
        publishForm()
    }

    /** Возвращает результат [FormController.proceed] для поля адреса. Сигнатура зеркальна [proceedSettlement]. */
    fun proceedAddress(): Boolean {
        val result = form.proceed(addressField)
        publishForm()
        return result
    }

    fun onCommentChange(value: String) {
        form.onChange(commentField, value)
        publishForm()
    }

    fun onConfirm() {
        // Повторный вызов во время подтверждения игнорируется.
        if (_uiState.value.confirming) return
        // The focus signal from validation is published before the validity check, so the UI
        // receives it and the submit-attempt errors even when the form is invalid.
        val result = form.validateForSubmit()
        publishForm(result.focusSignal)
        if (!result.isValid) return
        // These values are read from the state just published, so they match the validated form.
        val current = _uiState.value
        // Если локацию собрать не удалось, подтверждение отбрасывается.
        val location =
            freeFormLocation(current.address, current.settlement, comment = current.comment) ?: return
        // Флаг ставится только после прохождения всех проверок.
        _uiState.update { it.copy(confirming = true) }
        // From here on, confirming is true and any further onConfirm call returns at its first
        // check.
        viewModelScope.launch { _events.emit(FreeFormAddressEvent.Confirmed(location)) }
    }

    fun onBack() {
        // Back goes through the same buffered flow, so it can be dropped on overflow or when there
        // is no collector.
        viewModelScope.launch { _events.emit(FreeFormAddressEvent.Back) }
    }

    /**
     * Реакция на тап по недоступной кнопке: при `Disabled` запускает подтверждение
     * (и показ ошибок формы), при `Loading` показывает уведомление «запрос уже выполняется».
     */
    fun onUnavailable(reason: ButtonUnavailable) {
        when (reason) {
            ButtonUnavailable.Disabled -> onConfirm()
            // Loading only posts a notice; it leaves the form and the confirming flag untouched.
            ButtonUnavailable.Loading ->
                viewModelScope.launch {
                    _events.emit(
                        FreeFormAddressEvent.Notice(
                            SnackbarType.Info,
                            UiRes.string.feedback_request_in_progress,
                        ),
                    )
                }
        }
    }

    /** Пересчитывает сводный [FreeFormAddressUiState]; по умолчанию берёт [FormSnapshot.focusSignal],
     *  а вызов из [onConfirm] подставляет сигнал из результата проверки формы. */
    private fun publishForm(focusSignal: FocusSignal? = form.snapshot.value.focusSignal) {
        // The catalog and confirming are not form data, so they are carried over; every other
        // field is rebuilt from the form.
        val catalogSettlements = _uiState.value.catalogSettlements
        val confirming = _uiState.value.confirming
        _uiState.value = readUiState(catalogSettlements, confirming, focusSignal)
    }

    private fun readUiState(
        catalogSettlements: List<String> = emptyList(),
        confirming: Boolean = false,
        focusSignal: FocusSignal? = null,
    ): FreeFormAddressUiState {
        // hasAttemptedSubmit is passed to each required field so that shouldShowFieldError can
        // show an error on an untouched field after a submit attempt.
        val snapshot = form.snapshot.value
        val settlement = form.stateOf(settlementField)
        val address = form.stateOf(addressField)
        val comment = form.stateOf(commentField)
        // The comment field has no validators, so the state has no comment error entry.
        return FreeFormAddressUiState(
            settlement = settlement.value,
            address = address.value,
            comment = comment.value,
            settlementError =
                settlement.error.toRequiredRes(
                    touched = settlement.touched,
                    hasAttemptedSubmit = snapshot.hasAttemptedSubmit,
                ),
            addressError =
                address.error.toRequiredRes(
                    touched = address.touched,
                    hasAttemptedSubmit = snapshot.hasAttemptedSubmit,
                ),
            catalogSettlements = catalogSettlements,
            confirming = confirming,
            focusSignal = focusSignal,
        )
    }
}
