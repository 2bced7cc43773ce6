/*
 * Shows the offline geo dataset's status on a screen and runs the user's actions on it.
 * applySnapshot maps the GeoDataManager status flow into GeoDataUiState, which is exposed as a
 * StateFlow. One-off snackbar notices, failures and back navigation travel on a separate
 * SharedFlow. Each action sets a busy or checking flag, calls the update or data manager, emits a
 * notice, clears the flag and then re-reads the status, in that order. Init shows the current
 * snapshot at once, keeps following status changes, and asks for the map to be made ready before
 * refreshing.
 */
package ru.meltara.feature.nogaimap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltara.ui.UiRes
import com.meltara.ui.geo_data_no_network
import com.meltara.ui.geo_data_repair_failed
import com.meltara.ui.geo_data_up_to_date
import com.meltara.ui.geo_data_update_failed
import com.meltara.ui.geo_data_updated_success
import com.meltara.ui.components.snackbar.SnackbarType

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.meltara.domain.model.asAppFailure
import ru.meltara.maps.GeoDataManager
import ru.meltara.maps.GeoDatasetPhase
import ru.meltara.maps.GeoDatasetSnapshot
import ru.meltara.maps.GeoDatasetUpdateManager
import ru.meltara.maps.GeoSyncOutcome

class GeoDataViewModel(
    private val geo: GeoDataManager,
    private val updates: GeoDatasetUpdateManager,
) : ViewModel() {
    /**
     * These are the phases in which dataset work is running. While the snapshot phase is one of
     * them, applySnapshot marks the screen busy, which blocks every action except checking for
     * updates.
     */
    private val workingPhases =
        setOf(GeoDatasetPhase.Installing, GeoDatasetPhase.Updating, GeoDatasetPhase.Validating)

    private val _uiState = MutableStateFlow(GeoDataUiState())
    val state: StateFlow<GeoDataUiState> = _uiState.asStateFlow()

    /**
     * emit never suspends because of the 8 extra slots and DROP_OLDEST. A ninth pending event
     * pushes out the oldest one. Events emitted while nothing collects are lost, since replay is
     * zero.
     */
    private val _events = MutableSharedFlow<GeoDataScreenEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<GeoDataScreenEvent> = _events.asSharedFlow()

    init {
        // The current value is applied synchronously, so the first state seen by the screen
        // already matches the manager rather than the defaults.
        applySnapshot(geo.status.value)
        viewModelScope.launch {
            geo.status.collect { snap ->
                applySnapshot(snap)
            }
        }
        viewModelScope.launch {
            // A failure here is only reported as an event. The status refresh below still runs
            // either way.
            geo.ensureMapReady().onFailure { err ->
                _events.emit(GeoDataScreenEvent.Failed(err.asAppFailure()))
            }
            geo.refreshStatus()
            applySnapshot(geo.status.value)
        }
    }

    fun onCheckUpdates() {
        // This ignores taps while any work or an earlier check is still running.
        if (_uiState.value.busy || _uiState.value.checkingUpdates) return
        viewModelScope.launch {
            _uiState.update { it.copy(checkingUpdates = true, lastNotice = null) }
            // A check also installs any update it finds, because it passes the same flag as
            // onApplyUpdate.
            val outcome = updates.syncOnce(applyIfAvailable = true)
            emitSyncOutcome(outcome)
            // checkingUpdates has to be cleared before applySnapshot. Otherwise applySnapshot
            // would keep busy true through `it.checkingUpdates`.
            _uiState.update { it.copy(checkingUpdates = false) }
            applySnapshot(geo.status.value)
        }
    }

    fun onApplyUpdate() {
        // The update-available value comes from the last applied snapshot. With no known update,
        // the tap does nothing.
        if (_uiState.value.busy || !_uiState.value.updateAvailable) return
        viewModelScope.launch {
            _uiState.update { it.copy(busy = true, lastNotice = null) }
            val outcome = updates.syncOnce(applyIfAvailable = true)
            emitSyncOutcome(outcome)
            // Clearing busy is provisional. The next applySnapshot sets it back to true if the
            // phase is still Installing, Updating or Validating.
            _uiState.update { it.copy(busy = false) }
            applySnapshot(geo.status.value)
        }
    }

    fun onRepair() {
        if (_uiState.value.busy) return
        viewModelScope.launch {
            _uiState.update { it.copy(busy = true, lastNotice = null) }
            // A successful repair reuses the "updated successfully" message.
            geo.repair().onSuccess {
                _events.emit(
                    GeoDataScreenEvent.Notice(
                        SnackbarType.Success,
                        UiRes.string.geo_data_updated_success
                    )
                )
            }.onFailure {
                _events.emit(
                    GeoDataScreenEvent.Notice(
                        SnackbarType.Error,
                        UiRes.string.geo_data_repair_failed
                    )
                )
            }
            _uiState.update { it.copy(busy = false) }
            applySnapshot(geo.status.value)
        }
    }

    fun onToggleDiagnostics() {
        // The new value is computed once from the current state. A refresh is requested only when
        // the panel opens, not when it closes.
        val expanding = !_uiState.value.diagnosticsExpanded
        _uiState.update { it.copy(diagnosticsExpanded = expanding) }
        if (expanding) {
            viewModelScope.launch {
                geo.refreshStatus()
                applySnapshot(geo.status.value)
            }
        }
    }

    fun onBack() {
        // emit is a suspend function, so it is launched in viewModelScope.
        viewModelScope.launch { _events.emit(GeoDataScreenEvent.Back) }
    }

    /**
     * This turns a sync result into a snackbar notice. InProgress and Available show nothing to
     * the user.
     */
    private suspend fun emitSyncOutcome(outcome: GeoSyncOutcome) {
        when (outcome) {
            is GeoSyncOutcome.UpToDate ->
                _events.emit(GeoDataScreenEvent.Notice(SnackbarType.Success, UiRes.string.geo_data_up_to_date))

            is GeoSyncOutcome.Applied ->
                _events.emit(GeoDataScreenEvent.Notice(SnackbarType.Success, UiRes.string.geo_data_updated_success))

            GeoSyncOutcome.InProgress,
            is GeoSyncOutcome.Available,
                -> Unit

            is GeoSyncOutcome.NetworkUnavailable ->
                _events.emit(GeoDataScreenEvent.Notice(SnackbarType.Error, UiRes.string.geo_data_no_network))

            is GeoSyncOutcome.Failed ->
                _events.emit(GeoDataScreenEvent.Notice(SnackbarType.Error, UiRes.string.geo_data_update_failed))
        }
    }

    /**
     * Copies snapshot fields into the state and keeps diagnosticsExpanded, lastNotice and
     * checkingUpdates. The version prefers activeVersion and falls back to installedVersion. The
     * dataset error takes priority over the search error. For example, a Validating phase gives
     * busy true, and Corrupted gives corrupted true with busy false unless a check is running.
     */
    private fun applySnapshot(snap: GeoDatasetSnapshot) {
        val working = snap.phase in workingPhases
        _uiState.update {
            it.copy(
                phase = snap.phase,
                mapReady = snap.mapReady,
                searchReady = snap.searchReady,
                version = snap.activeVersion ?: snap.installedVersion,
                schemaVersion = snap.schemaVersion,
                sizeLabel = formatBytesMb(snap.datasetBytes),
                updatedLabel = formatEpochDate(snap.lastSuccessfulUpdateEpochMs),
                progress = snap.progress,
                progressLabel = snap.progressLabel,
                updateAvailable = snap.updateAvailable,
                availableVersion = snap.availableVersion,
                availableBytesLabel = formatBytesMb(snap.availableBytes),
                corrupted = snap.phase == GeoDatasetPhase.Corrupted,
                busy = working || it.checkingUpdates,
                components = snap.components,
                searchRowCount = snap.search.rowCount,
                lastError = snap.lastError ?: snap.search.lastError
            )
        }
    }
}
