/*
 * Drives a screen where the customer picks a reason to cancel a job or reject its driver,
 * depending on the reason kind passed in. A form controller holds the reason id and free-text
 * note, and every change is rebuilt into a single UI state flow; one-off navigation and notice
 * events go out on a separate shared flow. A live job subscription started at construction
 * supplies the job that the reason catalog is read from and flips the state to ready. Submit
 * validates the form, maps the reason id to a code and runs the cancel or reject use case, holding
 * loading for the duration.
 */
package ru.meltara.feature.yoljobs.reason

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltara.ui.UiRes
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.feedback_request_in_progress
import com.meltara.ui.job.cancelReasonSet
import com.meltara.ui.job.reasonIdToCode
import com.meltara.ui.job.rejectReasonSet
import com.meltara.ui.yol_order_canceled
import com.meltara.ui.yol_reject_driver_success

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.CustomerCancelReasonSet
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.push.OwnActionPushGate
import ru.meltara.domain.usecase.CancelClientJobUseCase
import ru.meltara.domain.usecase.RejectClientDriverUseCase
import ru.meltara.domain.usecase.WatchClientJobUseCase
import ru.meltara.feature.yoljobs.YolJobReasonKind
import ru.meltara.feature.yoljobs.YolJobsScreenEvent
import ru.meltara.form.FieldHandle
import ru.meltara.form.FocusSignal
import ru.meltara.form.FormController
import ru.meltara.form.Required
import ru.meltara.form.RequiredNotNull

/**
 * jobId and kind are fixed for the ViewModel's lifetime, so one instance serves exactly one job
 * and one action.
 */
class YolJobReasonViewModel(
    private val jobId: String,
    private val kind: YolJobReasonKind,
    private val watchJob: WatchClientJobUseCase,
    private val cancelJob: CancelClientJobUseCase,
    private val rejectDriver: RejectClientDriverUseCase,
) : ViewModel() {
    /**
     * Written only by the watch collector on successful emissions and kept across later failures,
     * so reasonSet() may return a set based on an older job.
     */
    private var job: ClientJob? = null

    /**
     * Must be declared before _uiState: the build block assigns the lateinit handles declared
     * below, and readUiState() at construction reads the form through those handles.
     */
    private val form = FormController.build {
        reasonField = field(
            key = YolJobReasonField.Reason,
            initial = null as String?,
            validators = listOf(RequiredNotNull()),
        )
        otherNoteField = field(
            key = YolJobReasonField.OtherNote,
            initial = "",
            validators = listOf(Required),
        )
        // The visible set is recomputed from the current reason value. Picking "Other" yields
        // {Reason, OtherNote}, and any other id or null yields only {Reason}.
        setVisibilityPolicy { ctx ->
            buildSet {
                add(YolJobReasonField.Reason)
                if (ctx.valueOf(reasonField) == "Other") add(YolJobReasonField.OtherNote)
            }
        }
    }

    private val _uiState = MutableStateFlow(readUiState())
    val state: StateFlow<YolJobReasonUiState> = _uiState.asStateFlow()

    /**
     * With 8 extra slots and DROP_OLDEST, emit never suspends. If nine events arrive before the
     * collector reads them, the oldest one is lost.
     */
    private val _events = MutableSharedFlow<YolJobsScreenEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<YolJobsScreenEvent> = _events.asSharedFlow()

    private var watch: Job? = null

    private lateinit var reasonField: FieldHandle<String?>
    private lateinit var otherNoteField: FieldHandle<String>

    /**
     * Runs after every property initializer, so the form and _uiState already exist when the watch
     * starts emitting.
     */
    init {
        startWatch()
    }

    /** Набор причин для текущего джоба по виду действия; null, пока джоб не получен. */
    fun reasonSet(): CustomerCancelReasonSet? = job?.let { state ->
        when (kind) {
            YolJobReasonKind.Cancel -> state.cancelReasonSet()
            YolJobReasonKind.Reject -> state.rejectReasonSet()
        }
    }

    fun onBack() {
        // Back is blocked while a cancel or reject request is in flight.
        if (_uiState.value.loading) return
        viewModelScope.launch { _events.emit(YolJobsScreenEvent.Back) }
    }

    /** Выбор причины; игнорируется, пока loading. */
    fun onReasonSelected(reasonId: String) {
        if (_uiState.value.loading) return
        form.onChange(reasonField, reasonId)
        publishForm()
    }

    /** Ввод свободного текста для причины «Другое». */
    fun onOtherReasonChanged(text: String) {
        if (_uiState.value.loading) return
        form.onChange(otherNoteField, text)
        publishForm()
    }

    /**
     * Единый submit-контур: игнорируется во время loading и пока джоб не получен (`ready`).
     * Валидирует форму, переводит выбранную причину в код через единый маппинг каталога
     * и отправляет отмену или отказ с обрезанным по краям текстом заметки.
     */
    fun onSubmit() {
        if (_uiState.value.loading) return
        // Blocks submission until the watch has delivered at least one job. ready is never reset
        // to false afterwards.
        if (!_uiState.value.ready) return
        val result = form.validateForSubmit()
        // Publishes before the validity check, so a failed submit still pushes the new errors and
        // the focus signal to the UI.
        publishForm(focusSignal = result.focusSignal)
        if (!result.isValid) return

        val reasonId = form.stateOf(reasonField).value ?: return
        // An id that has no code ends the submit silently, after validation and without any event.
        val code = reasonIdToCode(reasonId) ?: return
        // For reasons other than "Other" the note is hidden and an empty string is sent.
        val note = if (YolJobReasonField.OtherNote in form.snapshot.value.visibleKeys) {
            form.stateOf(otherNoteField).value.trim()
        } else {
            ""
        }
        when (kind) {
            YolJobReasonKind.Cancel -> submitCancel(code, note)
            YolJobReasonKind.Reject -> submitReject(code, note)
        }
    }

    /** Дизейбл-клик: disabled → прогнать submit-контур (покажет ошибки), loading → уведомление. */
    fun onUnavailable(reason: ButtonUnavailable) {
        when (reason) {
            // A tap on a disabled button runs the full submit path, which is guarded and mostly
            // surfaces validation errors and focus on the first bad field.
            ButtonUnavailable.Disabled -> onSubmit()
            ButtonUnavailable.Loading -> viewModelScope.launch {
                _events.emit(
                    YolJobsScreenEvent.Notice(
                        SnackbarType.Info,
                        UiRes.string.feedback_request_in_progress,
                    ),
                )
            }
        }
    }

    /**
     * Loading is set before the push gate and the network call, so every guarded handler ignores
     * input until the result arrives.
     */
    private fun submitCancel(reasonCode: CancelReasonCode, note: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(loading = true) }
            // Подавляем push о собственной отмене.
            OwnActionPushGate.suppress(jobId, OwnActionPushGate.OrderCanceled)
            // The gate entry is forgotten only on failure, so a later genuine cancel push for this
            // job is not swallowed after a failed request.
            cancelJob(jobId, reasonCode, note)
                .onSuccess {
                    _uiState.update { it.copy(loading = false) }
                    _events.emit(
                        YolJobsScreenEvent.Notice(SnackbarType.Info, UiRes.string.yol_order_canceled),
                    )
                    // The notice is emitted before Back, so the collector receives the snackbar
                    // before it navigates away.
                    _events.emit(YolJobsScreenEvent.Back)
                }
                .onFailure { error ->
                    OwnActionPushGate.forget(jobId, OwnActionPushGate.OrderCanceled)
                    _uiState.update { it.copy(loading = false) }
                    _events.emit(YolJobsScreenEvent.Failed(error.asAppFailure()))
                }
        }
    }

    /**
     * Mirrors submitCancel but gates the assignment-cleared push instead, and reports success with
     * a Success snackbar rather than Info.
     */
    private fun submitReject(reasonCode: CancelReasonCode, note: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(loading = true) }
            // Подавляем push о снятии назначения, вызванном собственным отказом.
            OwnActionPushGate.suppress(jobId, OwnActionPushGate.AssignmentCleared)
            rejectDriver(jobId, reasonCode, note)
                .onSuccess {
                    _uiState.update { it.copy(loading = false) }
                    _events.emit(
                        YolJobsScreenEvent.Notice(
                            SnackbarType.Success,
                            UiRes.string.yol_reject_driver_success,
                        ),
                    )
                    _events.emit(YolJobsScreenEvent.Back)
                }
                .onFailure { error ->
                    OwnActionPushGate.forget(jobId, OwnActionPushGate.AssignmentCleared)
                    _uiState.update { it.copy(loading = false) }
                    _events.emit(YolJobsScreenEvent.Failed(error.asAppFailure()))
                }
        }
    }

    /** Подписка на живую карточку джоба — держит [job] свежим для набора причин. */
    private fun startWatch() {
        // Cancels any earlier collector so that two subscriptions never write job at the same
        // time.
        watch?.cancel()
        watch = viewModelScope.launch {
            // Failed emissions leave ready and job at their last values and are reported as events.
            watchJob(jobId).collect { r ->
                r.onSuccess {
                    job = it.job
                    _uiState.update { state -> state.copy(ready = true) }
                }.onFailure { error ->
                    _events.emit(YolJobsScreenEvent.Failed(error.asAppFailure()))
                }
            }
        }
    }

    /**
     * The default reuses the form's current focus signal, while onSubmit passes the one returned
     * by validation.
     */
    private fun publishForm(
        focusSignal: FocusSignal? = form.snapshot.value.focusSignal,
    ) {
        // Carries over loading and ready explicitly, because readUiState defaults both to false
        // and would otherwise reset them on every keystroke.
        _uiState.value = readUiState(
            loading = _uiState.value.loading,
            ready = _uiState.value.ready,
            focusSignal = focusSignal,
        )
    }

    /**
     * Builds the whole state from the form snapshot and does not merge into the previous one.
     * Fields not passed in, such as loading and ready, fall back to their defaults.
     */
    private fun readUiState(
        loading: Boolean = false,
        ready: Boolean = false,
        focusSignal: FocusSignal? = null,
    ): YolJobReasonUiState {
        val snapshot = form.snapshot.value
        val reasonState = form.stateOf(reasonField)
        val otherState = form.stateOf(otherNoteField)
        // The note's visibility is taken from the form's visibility policy, so the UI and the note
        // sent in onSubmit follow the same rule.
        val otherVisible = YolJobReasonField.OtherNote in snapshot.visibleKeys
        return YolJobReasonUiState(
            selectedReasonId = reasonState.value,
            otherReasonText = otherState.value,
            otherNoteVisible = otherVisible,
            otherNoteError = otherState.error?.toRequiredRes(otherState.touched, snapshot.hasAttemptedSubmit),
            focusSignal = focusSignal,
            loading = loading,
            ready = ready,
        )
    }
}
