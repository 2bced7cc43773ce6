/*
 * Keeps the home screen's active client jobs and promo in one state flow, fed by three concurrent
 * sources started in init: a local observation of active jobs, a one-shot list load, and a watch
 * stream of the active job. Watch updates are merged into existing content. List failures become
 * an error screen only while no content exists. User actions become one-shot events on a buffered
 * shared flow that the screen collects, and list loads are coalesced through refreshJob.
 */
package ru.meltara.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltara.ui.UiRes
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.error.keepsScreenContent
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.feedback_request_in_progress
import com.meltara.ui.yol_orders_load_error
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobListFilter
import ru.meltara.domain.model.asAppFailure
import ru.meltara.domain.usecase.GetHomePromoUseCase
import ru.meltara.domain.usecase.ListClientJobsUseCase
import ru.meltara.domain.usecase.ObserveClientJobsUseCase
import ru.meltara.domain.usecase.WatchActiveClientJobUseCase

internal class HomeViewModel(
    private val watchActive: WatchActiveClientJobUseCase,
    private val listJobs: ListClientJobsUseCase,
    private val observeJobs: ObserveClientJobsUseCase,
    private val getHomePromo: GetHomePromoUseCase,
) : ViewModel() {
    private val _uiState = MutableStateFlow(HomeUiState())
    val state: StateFlow<HomeUiState> = _uiState.asStateFlow()

    /**
     * Up to 8 undelivered events are buffered and the oldest is dropped when full, so emit never
     * suspends; with no collector, emitted events are lost.
     */
    private val _events = MutableSharedFlow<HomeScreenEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<HomeScreenEvent> = _events.asSharedFlow()

    /**
     * startWatch cancels the previous job before replacing it, so only one watch collection runs.
     */
    private var watchJob: Job? = null
    /**
     * Tracks the in-flight list load so overlapping refreshes can be skipped or cancelled.
     */
    private var refreshJob: Job? = null
    /**
     * Starts false, so the first visible report triggers a refresh.
     */
    private var surfaceVisible = false

    init {
        observeLocalActive()
        refreshActiveJobs(showLoading = true)
        startWatch()
    }

    fun refresh() {
        refreshActiveJobs(showLoading = true)
    }

    fun retry() {
        // force cancels an in-flight load and starts a new one instead of being skipped.
        refreshActiveJobs(showLoading = true, force = true)
    }

    /** Обновляет список, когда экран снова становится видимым. */
    fun onSurfaceVisible(visible: Boolean) {
        // Repeated reports of the same visibility are ignored, so only a hidden-to-visible change
        // refreshes.
        if (surfaceVisible == visible) return
        surfaceVisible = visible
        if (visible) {
            refresh()
        }
    }

    fun onOrderTaxi() {
        viewModelScope.launch { _events.emit(HomeScreenEvent.OrderTaxi) }
    }

    fun onOrderPackage() {
        viewModelScope.launch { _events.emit(HomeScreenEvent.OrderPackage) }
    }

    fun onOpenOrders() {
        viewModelScope.launch { _events.emit(HomeScreenEvent.OpenOrders) }
    }

    fun onOpenJob(jobId: String) {
        // An id not found in the current content, or a state that is not Content, emits nothing.
        val job = currentContent?.activeJobs?.firstOrNull { it.id == jobId } ?: return
        viewModelScope.launch { _events.emit(HomeScreenEvent.OpenJob(job)) }
    }

    fun onUnavailable(reason: ButtonUnavailable) {
        // Only the Loading reason produces a notice; every other reason is ignored.
        when (reason) {
            ButtonUnavailable.Loading ->
                viewModelScope.launch {
                    _events.emit(
                        HomeScreenEvent.Notice(
                            SnackbarType.Info,
                            UiRes.string.feedback_request_in_progress,
                        )
                    )
                }
            else -> Unit
        }
    }

    private fun observeLocalActive() {
        viewModelScope.launch {
            // distinctUntilChanged skips a list equal to the previous one, avoiding redundant
            // state writes.
            observeJobs(ClientJobListFilter.Active)
                .distinctUntilChanged()
                .collect { jobs -> applyLocalActive(jobs) }
        }
    }

    private fun startWatch() {
        watchJob?.cancel()
        watchJob = viewModelScope.launch {
            watchActive().collect { result ->
                result.onSuccess { job -> applyWatched(job) }
                // With content already shown a watch failure is ignored; otherwise it triggers a
                // load that does not show Loading.
                result.onFailure {
                    if (currentContent == null) {
                        refreshActiveJobs(showLoading = false)
                    }
                }
            }
        }
    }

    private fun applyWatched(job: ClientJob?) {
        val content = currentContent
        // A watched job cannot be merged without content; from Error the list load is retried, and
        // in any other state the update is dropped.
        if (content == null) {
            if (_uiState.value.screenState is ContentState.Error) {
                refreshActiveJobs(showLoading = false)
            }
            return
        }
        // Example with jobs [A, B]: a terminal B gives [A], a new C gives [C, A, B], an updated A
        // replaces A in place, and null clears the list.
        val nextJobs = when {
            job == null -> emptyList()
            job.isTerminal() -> content.activeJobs.filterNot { it.id == job.id }
            content.activeJobs.any { it.id == job.id } ->
                content.activeJobs.map { existing -> if (existing.id == job.id) job else existing }
            else -> listOf(job) + content.activeJobs
        }
        setActiveJobs(nextJobs)
    }

    private fun applyLocalActive(jobs: List<ClientJob>) {
        // An empty local list arriving before any content is ignored, so it does not replace
        // Loading or Error with empty content.
        if (jobs.isEmpty() && currentContent == null) return
        setActiveJobs(jobs)
    }

    /**
     * Carries over the promo of the current content, or null when no content is shown.
     */
    private fun setActiveJobs(jobs: List<ClientJob>) {
        _uiState.update { state ->
            state.copy(
                screenState = ContentState.Content(
                    HomeContent(
                        activeJobs = jobs,
                        promo = currentContent?.promo,
                    ),
                ),
            )
        }
    }

    private fun refreshActiveJobs(showLoading: Boolean, force: Boolean = false) {
        // Non-forced calls return while a load is active; forced calls cancel it before launching.
        if (!force && refreshJob?.isActive == true) return
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Loading replaces the state only when requested and keepsScreenContent is false for
            // the current state.
            if (showLoading && !_uiState.value.screenState.keepsScreenContent()) {
                _uiState.update { it.copy(screenState = ContentState.Loading) }
            }
            // On success the list replaces content and the promo loads in the same coroutine; on
            // failure Error is set only if no content is present, so shown jobs stay visible.
            listJobs(ClientJobListFilter.Active).fold(
                onSuccess = { jobs ->
                    setActiveJobs(jobs)
                    loadPromo()
                },
                onFailure = { error ->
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
                },
            )
        }
    }

    /**
     * A promo failure is ignored, and a successful promo is applied only if content still exists
     * when it arrives.
     */
    private suspend fun loadPromo() {
        getHomePromo()
            .onSuccess { promo ->
                _uiState.update { state ->
                    val content = currentContent ?: return@update state
                    state.copy(screenState = ContentState.Content(content.copy(promo = promo)))
                }
            }
    }

    /**
     * Null unless the state is Content.
     */
    private val currentContent: HomeContent?
        get() = (_uiState.value.screenState as? ContentState.Content)?.data
}
