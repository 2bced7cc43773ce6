/*
 * Shows the user's client jobs for a chosen filter by combining two sources. A local observation
 * stream is restarted for each filter value, and a server fetch is run by refresh; both pass their
 * lists through applyLocalJobs, so a job list maps to the same screen state whichever source sent
 * it. Changing the filter updates both the UI state and filterFlow, then fetches again. Navigation
 * and snackbar notices go out as one-off events on a separate shared flow.
 */
package ru.meltara.feature.yoljobs.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltara.ui.UiRes
import com.meltara.ui.feedback_request_in_progress
import com.meltara.ui.yol_orders_load_error
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.error.keepsScreenContent
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobListFilter
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.usecase.ListClientJobsUseCase
import ru.meltara.domain.usecase.ObserveClientJobsUseCase
import ru.meltara.feature.yoljobs.YolJobsScreenEvent
import ru.meltara.feature.yoljobs.details.PendingClientJobStore

class YolJobsListViewModel(
    private val listJobs: ListClientJobsUseCase,
    private val observeJobs: ObserveClientJobsUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow(YolJobsListUiState())
    val state: StateFlow<YolJobsListUiState> = _uiState.asStateFlow()

    /**
     * With DROP_OLDEST, emit never suspends, and a ninth pending event pushes out the oldest one.
     * With no replay, events emitted while nothing collects are lost.
     */
    private val _events = MutableSharedFlow<YolJobsScreenEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<YolJobsScreenEvent> = _events.asSharedFlow()

    private val filterFlow = MutableStateFlow(ClientJobListFilter.All)
    /**
     * Starts false, so the first onSurfaceVisible(true) counts as a change and fetches again, on
     * top of the fetch started in init.
     */
    private var surfaceVisible = false
    /**
     * Holds only the newest fetch, so a fetch begun for an older filter is cancelled before it can
     * overwrite the result for the new one.
     */
    private var refreshJob: Job? = null

    /**
     * Null for Loading, Empty and Error screens, and for any other state that is not Content.
     */
    private val currentJobs: List<ClientJob>?
        get() = (_uiState.value.screenState as? ContentState.Content)?.data

    init {
        // Runs before the collector and the first refresh, so both start from the pending filter
        // rather than All.
        applyPendingFilter()
        viewModelScope.launch {
            // flatMapLatest drops the previous filter's observation whenever filterFlow changes,
            // and distinctUntilChanged skips re-emitted identical lists.
            filterFlow
                .flatMapLatest { observeJobs(it) }
                .distinctUntilChanged()
                .collect { jobs -> applyLocalJobs(jobs) }
        }
        refresh()
    }

    private fun applyPendingFilter() {
        val pending = PendingJobsListFilter.consume() ?: return
        _uiState.update { it.copy(filter = pending) }
        filterFlow.value = pending
    }

    fun onFilter(filter: ClientJobListFilter) {
        // Choosing the current filter again starts no new fetch.
        if (_uiState.value.filter == filter) return
        _uiState.update { it.copy(filter = filter) }
        filterFlow.value = filter
        refresh()
    }

    fun onSurfaceVisible(visible: Boolean) {
        // Only a hidden-to-visible change picks up a pending filter and fetches again; hiding does
        // nothing else.
        if (surfaceVisible == visible) return
        surfaceVisible = visible
        if (visible) {
            applyPendingFilter()
            refresh()
        }
    }

    fun refresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Read before Loading is set; when it is true, the screen never shows a spinner and a
            // failed fetch stays silent.
            val keepContent = _uiState.value.screenState.keepsScreenContent()
            if (!keepContent) {
                _uiState.update { it.copy(screenState = ContentState.Loading) }
            }
            listJobs(_uiState.value.filter)
                .onSuccess { applyLocalJobs(it, fromServer = true) }
                .onFailure { error ->
                    if (!keepContent && currentJobs == null) {
                        // The error screen appears only if no Content arrived during the fetch,
                        // for example from the local observer.
                        _uiState.update {
                            it.copy(
                                screenState = ContentState.Error(
                                    code = error.asAppFailure().code,
                                    title = UiRes.string.yol_orders_load_error,
                                ),
                            )
                        }
                    }
                }
        }
    }

    fun onOpenJob(jobId: String) {
        // If the screen is not Content or no job has this id, nothing is stored, but OpenJob is
        // still emitted.
        currentJobs?.firstOrNull { it.id == jobId }?.let(PendingClientJobStore::put)
        viewModelScope.launch { _events.emit(YolJobsScreenEvent.OpenJob(jobId)) }
    }

    fun onUnavailable(reason: ButtonUnavailable) {
        // Other unavailability reasons produce no notice.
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

    /**
     * Non-empty lists become Content and empty ones Empty, so the local observer and refresh share
     * one mapping; only the local observer's empty read leaves a loading screen for the server's
     * answer.
     */
    private fun applyLocalJobs(jobs: List<ClientJob>, fromServer: Boolean = false) {
        _uiState.update { state ->
            // The local observer's empty read while loading leaves the loading screen as it is
            val stillLoading = state.screenState is ContentState.Loading
            if (!fromServer && jobs.isEmpty() && stillLoading) return@update state
            // Example: while Loading, a local [] keeps Loading; a server [] then gives Empty, and
            // a list [a, b] gives Content([a, b]).
            state.copy(
                screenState = jobs.takeIf { it.isNotEmpty() }
                    ?.let { ContentState.Content(it) }
                    ?: ContentState.Empty,
            )
        }
    }
}
