/*
 * Drives a client job details screen through one StateFlow of UI state and a SharedFlow of
 * one-shot events for navigation and notices. On creation it first shows any job handed over by
 * PendingClientJobStore, then starts a job watch. Each accepted snapshot replaces the content and
 * re-syncs the route preview, the driver location watch and the driver and vehicle photo
 * downloads. Each of these keeps its own coroutine Job and last-seen key, so repeated snapshots
 * don't restart work already done. User actions need current content and a false acting flag, and
 * mostly just emit events for the screen to act on.
 */
package ru.meltara.feature.yoljobs.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltara.ui.feedback_request_in_progress
import com.meltara.ui.yol_orders_load_error
import com.meltara.ui.UiRes
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.job.isTerminal
import com.meltara.ui.order.pickupEtaRemainingMinutes

import kotlin.time.Clock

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

import ru.meltara.domain.model.CancelReasonSets
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.routing.preview
import ru.meltara.domain.usecase.BuildRouteUseCase
import ru.meltara.domain.usecase.GetWorkerMediaUseCase
import ru.meltara.domain.usecase.WatchClientJobUseCase
import ru.meltara.domain.usecase.WatchDriverLocationUseCase
import ru.meltara.feature.yoljobs.YolJobReasonKind
import ru.meltara.feature.yoljobs.YolJobsScreenEvent

class YolJobDetailsViewModel(
    private val jobId: String,
    private val watchJob: WatchClientJobUseCase,
    private val buildRoute: BuildRouteUseCase,
    private val watchDriverLocation: WatchDriverLocationUseCase,
    private val getWorkerMedia: GetWorkerMediaUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow(YolJobDetailsUiState())
    val state: StateFlow<YolJobDetailsUiState> = _uiState.asStateFlow()
    /**
     * Emit never suspends here. A collector that falls more than 8 events behind loses the oldest
     * pending one, and with no replay an event emitted while nothing collects is not kept.
     */
    private val _events = MutableSharedFlow<YolJobsScreenEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<YolJobsScreenEvent> = _events.asSharedFlow()

    private var watch: Job? = null
    /**
     * Coordinate key of the last requested route; null means the next job with both points always
     * fetches.
     */
    private var lastRouteKey: String? = null
    private var routeJob: Job? = null
    private var locationWatch: Job? = null
    private var photoJob: Job? = null
    private var vehiclePhotoJob: Job? = null
    /**
     * Ref of the most recent driver photo request; the load coroutine checks it before writing, so
     * a result for a replaced ref is dropped.
     */
    private var lastPhotoRef: String? = null
    private var lastVehiclePhotoRef: String? = null

    init {
        // Show a job handed over by the previous screen right away, before the watch delivers.
        PendingClientJobStore.consume(jobId)?.let { cached ->
            _uiState.update {
                it.copy(screenState = ContentState.Content(YolJobDetailsContent(cached)))
            }
            loadRoutePreview(cached)
            syncDriverLocationWatch(cached)
            syncDriverPhoto(cached)
            syncVehiclePhoto(cached)
        }
        // Runs after the cached job is shown, so startWatch sees content and keeps it on screen
        // instead of switching to Loading.
        startWatch()
    }

    /**
     * Null while the screen is Loading or Error, which makes every action handler return early.
     */
    private val currentContent: YolJobDetailsContent?
        get() = (_uiState.value.screenState as? ContentState.Content)?.data

    fun retry() {
        startWatch()
    }

    fun onBack() {
        viewModelScope.launch { _events.emit(YolJobsScreenEvent.Back) }
    }

    fun onOrderAgain() {
        viewModelScope.launch { _events.emit(YolJobsScreenEvent.OrderAgain) }
    }

    fun onRequestRejectDriver() {
        val job = currentContent?.job ?: return
        // Only opens the confirmation step; the reason screen is requested in
        // onConfirmRejectDriver.
        if (!CancelReasonSets.canRejectDriver(job.status, job.workerId)) return
        if (_uiState.value.acting) return
        _uiState.update { it.copy(actionFlow = YolJobActionFlow.ConfirmRejectDriver) }
    }

    fun onDismissActionFlow() {
        // Ignored while acting, so the dialog can't be closed mid-action.
        if (_uiState.value.acting) return
        _uiState.update { it.copy(actionFlow = YolJobActionFlow.None) }
    }

    fun onConfirmRejectDriver() {
        val job = currentContent?.job ?: return
        if (_uiState.value.acting) return
        // The dialog is closed before the event is emitted; canRejectDriver is not checked again
        // here.
        _uiState.update { it.copy(actionFlow = YolJobActionFlow.None) }
        viewModelScope.launch {
            _events.emit(YolJobsScreenEvent.OpenReason(job.id, YolJobReasonKind.Reject))
        }
    }

    fun onRequestCancel() {
        val job = currentContent?.job ?: return
        // Cancel has no confirmation step and goes straight to the reason screen.
        if (job.status.isTerminal() || _uiState.value.acting) return
        viewModelScope.launch {
            _events.emit(YolJobsScreenEvent.OpenReason(job.id, YolJobReasonKind.Cancel))
        }
    }

    fun rejectConfirmEtaMinutes(): Int? {
        val job = currentContent?.job ?: return null
        // Uses the current time on every call, so repeated calls for the same job can return
        // different minutes.
        return pickupEtaRemainingMinutes(
            job.pickupEtaEpochMs,
            Clock.System.now().toEpochMilliseconds(),
        )
    }

    fun onUnavailable(reason: ButtonUnavailable) {
        // Only the Loading reason produces a notice; any other reason is ignored.
        if (reason != ButtonUnavailable.Loading) return
        viewModelScope.launch {
            _events.emit(
                YolJobsScreenEvent.Notice(
                    SnackbarType.Info,
                    UiRes.string.feedback_request_in_progress,
                ),
            )
        }
    }

    private fun startWatch() {
        // Cancelling the previous watch keeps retry from leaving two collectors writing to the
        // state.
        watch?.cancel()
        if (currentContent == null) {
            _uiState.update { it.copy(screenState = ContentState.Loading) }
        }
        watch = viewModelScope.launch {
            watchJob(jobId).collect { result ->
                result.onSuccess { snapshot ->
                    if (!_uiState.value.acting) {
                        _uiState.update {
                            it.copy(
                                screenState = ContentState.Content(
                                    YolJobDetailsContent(
                                        job = snapshot.job,
                                        timeline = snapshot.timeline,
                                    ),
                                ),
                            )
                        }
                        loadRoutePreview(snapshot.job)
                        syncDriverLocationWatch(snapshot.job)
                        syncDriverPhoto(snapshot.job)
                        syncVehiclePhoto(snapshot.job)
                    }
                }
                // An error replaces the screen only when nothing is shown yet; with content on
                // screen it is ignored and collection goes on.
                result.exceptionOrNull()?.let { error ->
                    if (currentContent == null) {
                        _uiState.update {
                            it.copy(
                                screenState = ContentState.Error(
                                    error.asAppFailure().code,
                                    UiRes.string.yol_orders_load_error,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }

    private fun syncDriverLocationWatch(job: ClientJob) {
        // A status without tracking stops the watch and removes the marker.
        if (!job.status.allowsDriverTracking) {
            locationWatch?.cancel()
            locationWatch = null
            _uiState.update { it.copy(driverPoint = null) }
            return
        }

        // A running watch is kept, so each new snapshot with the same tracking status does not
        // restart it.
        if (locationWatch?.isActive == true) return

        locationWatch?.cancel()
        locationWatch = viewModelScope.launch {
            watchDriverLocation(jobId).collect { result ->
                result.onSuccess { driverUpdate ->
                    if (driverUpdate.jobId != jobId) return@onSuccess
                    _uiState.update { state ->
                        state.copy(
                            driverPoint = when {
                                driverUpdate.jobStatus.isTerminal() -> null
                                driverUpdate.point != null -> driverUpdate.point
                                else -> state.driverPoint
                            },
                        )
                    }
                    // The watch stops itself on a terminal status; a later snapshot whose status
                    // allows tracking starts a new one.
                    if (driverUpdate.jobStatus.isTerminal()) {
                        locationWatch?.cancel()
                        locationWatch = null
                    }
                }
            }
        }
    }

    private fun syncDriverPhoto(job: ClientJob) {
        // Only refs with the media asset prefix are downloaded; a missing or other URI counts as
        // no photo and clears the bytes.
        val mediaRef = job.assignedDriver?.photoUri?.takeIf { it.startsWith("media://asset/") }
        if (mediaRef == null) {
            photoJob?.cancel()
            lastPhotoRef = null
            _uiState.update { it.copy(driverPhotoBytes = null) }
            return
        }
        // Skips only when this ref is already loaded. After a failed load the bytes stay null, so
        // the same ref is requested again on the next snapshot.
        if (mediaRef == lastPhotoRef && _uiState.value.driverPhotoBytes != null) return
        lastPhotoRef = mediaRef
        photoJob?.cancel()
        photoJob = viewModelScope.launch {
            getWorkerMedia(mediaRef).onSuccess { bytes ->
                if (lastPhotoRef == mediaRef) {
                    _uiState.update { it.copy(driverPhotoBytes = bytes) }
                }
            }
        }
    }

    /**
     * Mirrors syncDriverPhoto for the vehicle photo, with its own job and last ref so the two
     * downloads never cancel each other.
     */
    private fun syncVehiclePhoto(job: ClientJob) {
        val mediaRef = job.assignedDriver?.vehiclePhotoUri?.takeIf { it.startsWith("media://asset/") }
        if (mediaRef == null) {
            vehiclePhotoJob?.cancel()
            lastVehiclePhotoRef = null
            _uiState.update { it.copy(vehiclePhotoBytes = null) }
            return
        }
        if (mediaRef == lastVehiclePhotoRef && _uiState.value.vehiclePhotoBytes != null) return
        lastVehiclePhotoRef = mediaRef
        vehiclePhotoJob?.cancel()
        vehiclePhotoJob = viewModelScope.launch {
            getWorkerMedia(mediaRef).onSuccess { bytes ->
                if (lastVehiclePhotoRef == mediaRef) {
                    _uiState.update { it.copy(vehiclePhotoBytes = bytes) }
                }
            }
        }
    }

    private fun loadRoutePreview(job: ClientJob) {
        val pickup = job.pickup.point
        val dropoff = job.dropoff.point
        // Pickup (55.7, 37.6) and dropoff (55.8, 37.5) give "55.7,37.6|55.8,37.5". The key is
        // built before the null check, so a missing point appears as "null".
        val routeKey = "${pickup?.latitude},${pickup?.longitude}|${dropoff?.latitude},${dropoff?.longitude}"

        // Clearing the key makes the next complete pair fetch even if it matches the last one.
        if (pickup == null || dropoff == null) {
            lastRouteKey = null
            _uiState.update {
                it.copy(
                    routeGeoJson = null,
                    routeIsApproximate = false,
                )
            }
            return
        }

        // Same coordinates skip the request. Because the key is set before the fetch, a failed
        // preview is not requested again until the coordinates change.
        if (routeKey == lastRouteKey) return
        lastRouteKey = routeKey

        // Cancelling the earlier request keeps a slower old route from overwriting the new one; on
        // failure the previous route stays in state.
        routeJob?.cancel()
        routeJob = viewModelScope.launch {
            buildRoute.preview(pickup, dropoff).onSuccess { route ->
                _uiState.update {
                    it.copy(
                        routeGeoJson = route.geoJson,
                        routeIsApproximate = route.isApproximate,
                    )
                }
            }
        }
    }
}
