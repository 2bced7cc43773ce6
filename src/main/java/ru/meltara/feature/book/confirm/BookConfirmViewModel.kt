/*
 * Drives the booking confirmation screen. It mirrors the shared draft from BookDraftStore into
 * BookConfirmUiState and requests a trip estimate whenever the draft's mode or points change. A
 * FormController holds the "now or scheduled" choice plus date and time fields, and every change
 * to it is copied into the UI state through mergeSchedule. Confirming first resolves the taxi
 * schedule instant, then checks or requests notification permission, and only then calls the
 * matching create use case. One-off notices, navigation and failures go out through a buffered
 * events flow.
 */
package ru.meltara.feature.book.confirm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltara.ui.UiRes
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.feedback_request_in_progress
import com.meltara.ui.yol_address_picker_need_point
import com.meltara.ui.yol_order_created
import com.meltara.ui.yol_trip_estimate_failed

import kotlin.time.Clock
import kotlin.uuid.Uuid

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.model.PackageDetails
import ru.meltara.domain.model.Stop
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.push.NotificationPermissionGateway
import ru.meltara.domain.push.NotificationPermissionStatus
import ru.meltara.domain.usecase.CreatePackageJobUseCase
import ru.meltara.domain.usecase.CreateTaxiJobUseCase
import ru.meltara.domain.usecase.EstimateTripUseCase
import ru.meltara.feature.book.BookDraft
import ru.meltara.feature.book.BookDraftStore
import ru.meltara.feature.book.BookMode
import ru.meltara.feature.book.BookScreenEvent
import ru.meltara.feature.book.schedule.BookWhenDateValid
import ru.meltara.feature.book.schedule.BookWhenField
import ru.meltara.feature.book.schedule.BookWhenScheduleInstantRule
import ru.meltara.feature.book.schedule.BookWhenTimeValid
import ru.meltara.feature.book.schedule.formatRuDateDigits
import ru.meltara.feature.book.schedule.parseRuDateTime
import ru.meltara.form.FieldHandle
import ru.meltara.form.FocusSignal
import ru.meltara.form.FormController

/** ViewModel конфирм-экрана: создание заказа по готовому черновику + оценка маршрута. */
public class BookConfirmViewModel(
    private val draftStore: BookDraftStore,
    private val createTaxi: CreateTaxiJobUseCase,
    private val createPackage: CreatePackageJobUseCase,
    private val estimateTrip: EstimateTripUseCase,
    private val notificationPermission: NotificationPermissionGateway,
) : ViewModel() {

    /**
     * Computed once at construction from the system clock, so the date field starts at the day the
     * ViewModel was created and does not move forward while the screen stays open.
     */
    private val initialDate: String = formatRuDateDigits(Clock.System.now().toEpochMilliseconds())

    /**
     * These handles are assigned inside the FormController.build block below. That block runs
     * before _uiState is initialized, and mergeSchedule reads them there, so this declaration
     * order must be kept.
     */
    private lateinit var scheduleSelectedField: FieldHandle<Boolean>
    private lateinit var dateField: FieldHandle<String>
    private lateinit var timeField: FieldHandle<String>

    /**
     * The date and time fields each carry their own validator, while BookWhenScheduleInstantRule
     * receives both handles so it can check them as one instant.
     */
    private val scheduleForm: FormController = FormController.build {
        scheduleSelectedField = field(BookWhenField.ScheduleSelected, false)
        dateField = field(BookWhenField.Date, initialDate, listOf(BookWhenDateValid))
        timeField = field(BookWhenField.Time, "", listOf(BookWhenTimeValid))
        addRule(BookWhenScheduleInstantRule(dateField, timeField))
        // The toggle is always visible, while date and time are visible only while it is true; for
        // example, after onSelectNow the set is just {ScheduleSelected}.
        setVisibilityPolicy { ctx ->
            buildSet {
                add(BookWhenField.ScheduleSelected)
                if (ctx.valueOf(scheduleSelectedField)) {
                    add(BookWhenField.Date)
                    add(BookWhenField.Time)
                }
            }
        }
    }

    /**
     * Created on the first publishOrder and kept through failures, so a retry sends the same key;
     * it is cleared only on success.
     */
    private var pendingIdempotencyKey: String? = null
    /**
     * Identifies the most recently requested estimate, so responses for an older mode or older
     * points can be recognised and dropped.
     */
    private var lastEstimateKey: String? = null
    /**
     * The in-flight estimate request; it is cancelled whenever a newer request starts or a point
     * disappears.
     */
    private var estimateJob: Job? = null

    /**
     * Seeded from the draft's current value and the form's initial values, so the first state is
     * complete before the collector below delivers anything.
     */
    private val _uiState =
        MutableStateFlow(
            BookConfirmUiState(draft = draftStore.draft.value).mergeSchedule(),
        )
    public val state: StateFlow<BookConfirmUiState> = _uiState.asStateFlow()

    /**
     * A slow collector can fall at most eight events behind; past that, the oldest pending event
     * is dropped instead of suspending the emitter.
     */
    private val _events = MutableSharedFlow<BookScreenEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    public val events: SharedFlow<BookScreenEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // Every draft emission re-merges schedule state and re-evaluates the estimate,
            // including emissions caused by this class's own draftStore.update calls; repeated
            // estimates are filtered by key inside loadTripEstimate.
            draftStore.draft.collect { draft ->
                _uiState.update { it.copy(draft = draft).mergeSchedule() }
                loadTripEstimate(draft)
            }
        }
    }

    /**
     * Each of the four schedule handlers writes into the form first and then calls
     * publishSchedule, so the UI state always shows the form's latest values and errors.
     */
    public fun onSelectNow() {
        scheduleForm.onChange(scheduleSelectedField, false)
        publishSchedule()
    }

    public fun onSelectSchedule() {
        scheduleForm.onChange(scheduleSelectedField, true)
        publishSchedule()
    }

    public fun onDate(value: String) {
        scheduleForm.onChange(dateField, value)
        publishSchedule()
    }

    public fun onTime(value: String) {
        scheduleForm.onChange(timeField, value)
        publishSchedule()
    }

    /**
     * Handles a tap on an unavailable button. When the button is disabled in taxi mode with
     * scheduling on, the schedule is validated so field errors and focus appear instead of a
     * snackbar, and the resolved instant is ignored here.
     */
    public fun onUnavailable(reason: ButtonUnavailable) {
        when (reason) {
            ButtonUnavailable.Disabled ->
                if (
                    state.value.draft.mode == BookMode.Taxi &&
                    scheduleForm.stateOf(scheduleSelectedField).value
                ) {
                    resolveTaxiScheduleEpoch()
                } else {
                    viewModelScope.launch {
                        _events.emit(
                            BookScreenEvent.Notice(
                                type = SnackbarType.Info,
                                text = UiRes.string.yol_address_picker_need_point,
                            ),
                        )
                    }
                }
            // A tap while a request is running only shows an informational notice.
            ButtonUnavailable.Loading ->
                viewModelScope.launch {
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
     * Returns silently unless canConfirm holds and both stops are present.
     */
    public fun onConfirm() {
        val current = _uiState.value
        if (!current.canConfirm) return
        val draft = current.draft
        val pickup = draft.pickup ?: return
        val dropoff = draft.dropoff ?: return
        val scheduledAt =
            when (draft.mode) {
                // For taxi, 0L means "now", and a null result means the schedule fields failed
                // validation, which aborts the confirm.
                BookMode.Taxi -> resolveTaxiScheduleEpoch() ?: return
                // Package orders use the draft's stored instant unchanged.
                BookMode.Package -> draft.scheduledAtEpochMs
            }
        // The permission check suspends, so it runs in a coroutine. NotDetermined triggers exactly
        // one system request, and any outcome other than Granted opens the settings dialog instead
        // of publishing.
        viewModelScope.launch {
            val notificationsGranted =
                when (notificationPermission.currentStatus()) {
                    NotificationPermissionStatus.Granted -> true
                    NotificationPermissionStatus.NotDetermined ->
                        notificationPermission.requestPermission() == NotificationPermissionStatus.Granted
                    NotificationPermissionStatus.Denied -> false
                }
            if (notificationsGranted) {
                publishOrder(draft, pickup, dropoff, scheduledAt)
            } else {
                _uiState.update { it.copy(notificationsSettingsDialog = true) }
            }
        }
    }

    public fun onDismissNotificationsSettings() {
        _uiState.update { it.copy(notificationsSettingsDialog = false) }
    }

    /**
     * Hides the dialog before handing off to the system settings, so it is not shown again on
     * return.
     */
    public fun onOpenNotificationsSettings() {
        _uiState.update { it.copy(notificationsSettingsDialog = false) }
        notificationPermission.openSystemSettings()
    }

    public fun onBack() {
        viewModelScope.launch { _events.emit(BookScreenEvent.Back) }
    }

    /**
     * Sets submitting before the network call and resets it on both the success and failure
     * branches.
     */
    private suspend fun publishOrder(
        draft: BookDraft,
        pickup: Stop,
        dropoff: Stop,
        scheduledAtEpochMs: Long,
    ) {
        _uiState.update { it.copy(submitting = true) }
        // Reuses the pending key if one exists, so a retry after a failure is sent as the same
        // request.
        val key = pendingIdempotencyKey ?: Uuid.random().toString().also { pendingIdempotencyKey = it }
        val result =
            when (draft.mode) {
                BookMode.Taxi -> createTaxi(pickup, dropoff, key, scheduledAtEpochMs)
                BookMode.Package -> createPackage(
                    pickup,
                    dropoff,
                    PackageDetails(
                        receiverName = draft.receiverName,
                        receiverPhone = draft.receiverPhone,
                        description = draft.packageDescription,
                        size = draft.packageSize,
                        comment = draft.packageComment,
                    ),
                    key,
                    scheduledAtEpochMs,
                )
            }
        // On success the key is cleared so the next order gets a fresh one, and the draft is
        // cleared, which flows back through the init collector. The success notice is emitted
        // before JobCreated. On failure the key is kept and the error is mapped with asAppFailure.
        result.fold(
            onSuccess = { job ->
                pendingIdempotencyKey = null
                _uiState.update { it.copy(submitting = false) }
                draftStore.clear()
                _events.emit(
                    BookScreenEvent.Notice(SnackbarType.Success, UiRes.string.yol_order_created),
                )
                _events.emit(BookScreenEvent.JobCreated(job.id))
            },
            onFailure = { error ->
                _uiState.update { it.copy(submitting = false) }
                _events.emit(BookScreenEvent.Failed(error.asAppFailure()))
            },
        )
    }

    /**
     * The key joins mode and coordinates, for example "Taxi|55.75,37.61|55.76,37.62". A draft
     * change that touches only other fields, such as receiver name or scheduled time, yields the
     * same key and sends no request.
     */
    private fun loadTripEstimate(draft: BookDraft) {
        val pickupPoint = draft.pickup?.point
        val dropoffPoint = draft.dropoff?.point
        val clientJobType =
            when (draft.mode) {
                BookMode.Taxi -> ClientJobType.Taxi
                BookMode.Package -> ClientJobType.Package
            }
        val estimateKey =
            "${clientJobType.name}|${pickupPoint?.latitude},${pickupPoint?.longitude}|" +
                "${dropoffPoint?.latitude},${dropoffPoint?.longitude}"
        // Resetting lastEstimateKey here lets the same points fetch again after a point is removed
        // and re-entered; the estimate is cleared without marking it as failed.
        if (pickupPoint == null || dropoffPoint == null) {
            lastEstimateKey = null
            estimateJob?.cancel()
            _uiState.update { it.clearEstimate(isEstimating = false, unavailable = false) }
            return
        }
        if (estimateKey == lastEstimateKey) return
        lastEstimateKey = estimateKey
        // Cancels the previous request and blanks the old numbers before showing the loading
        // state.
        estimateJob?.cancel()
        _uiState.update { it.clearEstimate(isEstimating = true, unavailable = false) }
        estimateJob =
            viewModelScope.launch {
                // Results are applied only while their key is still current, which covers a
                // response that completes after a newer request has taken over.
                estimateTrip(clientJobType, pickupPoint, dropoffPoint).fold(
                    onSuccess = { estimate ->
                        if (estimateKey == lastEstimateKey) {
                            // A blank route string is stored as null, so the screen receives
                            // either a usable route or nothing.
                            _uiState.update {
                                it.copy(
                                    estimateLoading = false,
                                    distanceMeters = estimate.distanceMeters,
                                    durationSeconds = estimate.durationSeconds,
                                    fareMinor = estimate.fare.amountMinor,
                                    routeGeoJson = estimate.routeGeoJson.takeIf(String::isNotBlank),
                                    routeIsApproximate = estimate.approximate,
                                    estimateFailed = false,
                                )
                            }
                        }
                    },
                    onFailure = {
                        if (estimateKey == lastEstimateKey) {
                            // Failure clears all estimate values, sets estimateFailed, and shows
                            // an error snackbar, but only for the current key.
                            _uiState.update { it.clearEstimate(isEstimating = false, unavailable = true) }
                            _events.emit(
                                BookScreenEvent.Notice(
                                    type = SnackbarType.Error,
                                    text = UiRes.string.yol_trip_estimate_failed,
                                ),
                            )
                        }
                    },
                )
            }
    }

    /**
     * Returns 0L and writes 0L to the draft when "now" is selected. When scheduling is on, it
     * validates for submit and returns null if the fields are invalid. Otherwise it returns the
     * parsed date and time, writing them to the draft only when parsing yields a value.
     */
    private fun resolveTaxiScheduleEpoch(): Long? {
        if (!scheduleForm.stateOf(scheduleSelectedField).value) {
            draftStore.update { it.copy(scheduledAtEpochMs = 0L) }
            publishSchedule()
            return 0L
        }
        val result = scheduleForm.validateForSubmit()
        // The focus signal is published even when validation fails, so the first invalid field can
        // take focus.
        publishSchedule(result.focusSignal)
        if (!result.isValid) return null
        val epoch =
            parseRuDateTime(
                date = scheduleForm.stateOf(dateField).value,
                time = scheduleForm.stateOf(timeField).value,
            )
        if (epoch != null) {
            draftStore.update { it.copy(scheduledAtEpochMs = epoch) }
        }
        return epoch
    }

    /**
     * Keeps the existing focus signal when none is given, so ordinary edits do not clear a pending
     * focus request.
     */
    private fun publishSchedule(focusSignal: FocusSignal? = null) {
        _uiState.update { it.mergeSchedule(focusSignal ?: it.focusSignal) }
    }

    /**
     * The two flags select the outcome: (true, false) means loading, (false, true) means failed,
     * and (false, false) means idle with no estimate.
     */
    private fun BookConfirmUiState.clearEstimate(
        isEstimating: Boolean,
        unavailable: Boolean,
    ): BookConfirmUiState =
        copy(
            estimateLoading = isEstimating,
            distanceMeters = null,
            durationSeconds = null,
            fareMinor = null,
            routeGeoJson = null,
            routeIsApproximate = false,
            estimateFailed = unavailable,
        )

    /**
     * Copies the form's values into the UI state. Each field's error passes through toDateRes or
     * toTimeRes together with its touched flag and whether a submit was attempted.
     */
    private fun BookConfirmUiState.mergeSchedule(
        focusSignal: FocusSignal? = this.focusSignal,
    ): BookConfirmUiState {
        val snapshot = scheduleForm.snapshot.value
        val scheduleSelected = scheduleForm.stateOf(scheduleSelectedField)
        val date = scheduleForm.stateOf(dateField)
        val time = scheduleForm.stateOf(timeField)
        return copy(
            scheduleSelected = scheduleSelected.value,
            date = date.value,
            time = time.value,
            dateError =
                date.error.toDateRes(
                    touched = date.touched,
                    hasAttemptedSubmit = snapshot.hasAttemptedSubmit,
                ),
            timeError =
                time.error.toTimeRes(
                    touched = time.touched,
                    hasAttemptedSubmit = snapshot.hasAttemptedSubmit,
                ),
            focusSignal = focusSignal,
        )
    }
}
