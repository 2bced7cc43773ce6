/*
 * Runs a settlement picker: it loads settlement rows, tracks the selected row, and on confirm
 * publishes the pick to a shared holder and asks the screen to go back. Construction calls refresh
 * with a forced sync. loadRows can sync both catalogs at once, then builds rows from place names
 * matched to fare settlement ids, or falls back to the fare list itself. All screen state sits in
 * one StateFlow that holds Loading, Content or Error, and the selection and confirm handlers act
 * only on Content. Navigation and snackbar notices go out through a separate events flow.
 */
package ru.meltara.feature.addresses.settlement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltara.ui.UiRes
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.error.keepsScreenContent
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.feedback_fill_required
import com.meltara.ui.feedback_request_in_progress
import com.meltara.ui.yol_addresses_settlements_load_error
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.usecase.ListPlaceSettlementsUseCase
import ru.meltara.domain.usecase.ListSettlementsUseCase
import ru.meltara.domain.usecase.SyncPlaceCatalogUseCase
import ru.meltara.domain.usecase.SyncSettlementsUseCase
import ru.meltara.feature.addresses.AddressesScreenEvent
import ru.meltara.feature.addresses.SettlementPickResult
import ru.meltara.feature.addresses.SettlementPickResultHolder

// Selection index that stands for a settlement outside the list.
private const val OTHER_SETTLEMENT_INDEX = -1

class SettlementPickerViewModel(
    private val initialSettlementId: String?,
    private val initiallyOther: Boolean,
    private val listPlaceSettlements: ListPlaceSettlementsUseCase,
    private val syncPlaceCatalog: SyncPlaceCatalogUseCase,
    private val listSettlements: ListSettlementsUseCase,
    private val syncSettlements: SyncSettlementsUseCase,
    private val pickHolder: SettlementPickResultHolder,
) : ViewModel() {

    private val _uiState = MutableStateFlow(SettlementPickerUiState())
    val state: StateFlow<SettlementPickerUiState> = _uiState.asStateFlow()

    /**
     * No replay, so collectors that subscribe late never see past events; up to 8 events are
     * buffered and the oldest is dropped once the buffer is full, so emit does not suspend.
     */
    private val _events = MutableSharedFlow<AddressesScreenEvent>(
        replay = 0,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<AddressesScreenEvent> = _events.asSharedFlow()

    /**
     * Null while the state is Loading or Error, which turns the selection and confirm handlers
     * into no-ops.
     */
    private val currentContent: SettlementPickerContent?
        get() = (_uiState.value.screenState as? ContentState.Content)?.data

    fun onSelect(index: Int) {
        // The index is stored without a bounds check; onConfirm returns without publishing if it
        // lies outside the settlement list.
        val content = currentContent ?: return
        _uiState.update {
            it.copy(screenState = ContentState.Content(content.copy(selectedIndex = index)))
        }
    }

    fun onSelectOther() {
        val content = currentContent ?: return
        _uiState.update {
            it.copy(screenState = ContentState.Content(content.copy(selectedIndex = OTHER_SETTLEMENT_INDEX)))
        }
    }

    fun onConfirm() {
        val content = currentContent ?: return
        if (_uiState.value.screenState is ContentState.Loading) return
        val result = if (content.selectedIndex == OTHER_SETTLEMENT_INDEX) {
            // The other choice carries a null id, an empty name and the flag set to true.
            SettlementPickResult(
                null,
                "",
                true,
            )
        } else {
            val settlement = content.settlements.getOrNull(content.selectedIndex) ?: return
            SettlementPickResult(
                settlement.id.takeIf { it.isNotBlank() },
                settlement.name,
                false,
            )
        }
        // The result is published before Back is emitted, so it is already in the holder when the
        // screen navigates back.
        pickHolder.publish(result)
        viewModelScope.launch { _events.emit(AddressesScreenEvent.Back) }
    }

    fun onBack() {
        viewModelScope.launch { _events.emit(AddressesScreenEvent.Back) }
    }

    fun onUnavailable(reason: ButtonUnavailable) {
        viewModelScope.launch {
            // Disabled becomes a Warning notice and Loading becomes an Info notice, each with its
            // own string resource.
            when (reason) {
                ButtonUnavailable.Disabled -> _events.emit(
                    AddressesScreenEvent.Notice(
                        SnackbarType.Warning,
                        UiRes.string.feedback_fill_required,
                    ),
                )
                ButtonUnavailable.Loading -> _events.emit(
                    AddressesScreenEvent.Notice(
                        SnackbarType.Info,
                        UiRes.string.feedback_request_in_progress,
                    ),
                )
            }
        }
    }

    fun refresh(forceSync: Boolean = false) {
        viewModelScope.launch {
            // When keepsScreenContent() is true, the current state stays on screen while rows
            // reload.
            if (!_uiState.value.screenState.keepsScreenContent()) {
                _uiState.update { it.copy(screenState = ContentState.Loading) }
            }
            val rows = loadRows(forceSync)
            if (rows.isNotEmpty()) {
                applyRows(rows)
            } else {
                _uiState.update {
                    it.copy(
                        screenState = ContentState.Error(
                            AppFailure.Unavailable.code,
                            UiRes.string.yol_addresses_settlements_load_error,
                        ),
                    )
                }
            }
        }
    }

    private suspend fun loadRows(forceSync: Boolean): List<SettlementRow> = coroutineScope {
        // Both syncs run concurrently and both are awaited, so the lists below are read only after
        // both syncs finish; their results are not used.
        if (forceSync) {
            val catalogSync = async { syncPlaceCatalog() }
            val fareSync = async { syncSettlements() }
            catalogSync.await()
            fareSync.await()
        }
        // getOrNull().orEmpty() turns a failed load into an empty list.
        val placeNames = listPlaceSettlements().getOrNull().orEmpty()
        // Fare settlements keyed by normalized name, so place names can be matched to their ids.
        val fareSettlements = listSettlements().getOrNull().orEmpty()
        val fareLookup = fareSettlements
            .associateBy { it.name.trim().lowercase() }
        if (placeNames.isNotEmpty()) {
            placeNames.map { name ->
                val fareId = fareLookup[name.trim().lowercase()]?.id.orEmpty()
                SettlementRow(id = fareId, name = name)
            }
        } else {
            // Used only when there are no place names. Rows are ordered by sortOrder, with name
            // breaking ties.
            fareSettlements.sortedWith(compareBy({ it.sortOrder }, { it.name })).map { settlement ->
                SettlementRow(id = settlement.id, name = settlement.name)
            }
        }
    }

    private fun applyRows(rows: List<SettlementRow>) {
        // The other flag takes precedence over the initial id. For row ids ["a","b"], an initial
        // id of "b" selects 1, an unknown id like "z" selects 0, and no id selects 0.
        val selectedIndex = when {
            initiallyOther -> OTHER_SETTLEMENT_INDEX
            initialSettlementId != null -> {
                rows.indexOfFirst { it.id == initialSettlementId }.takeIf { it >= 0 } ?: 0
            }
            else -> 0
        }
        _uiState.update {
            it.copy(screenState = ContentState.Content(SettlementPickerContent(rows, selectedIndex)))
        }
    }

    /**
     * This block comes after the flow properties, so they are already initialized when refresh
     * runs.
     */
    init {
        refresh(forceSync = true)
    }
}
