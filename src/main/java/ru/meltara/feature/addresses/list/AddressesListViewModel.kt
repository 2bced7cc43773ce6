/*
 * Drives the saved-addresses list screen by keeping an AddressesListUiState in a StateFlow and
 * sending one-shot navigation, snackbar and failure events through a SharedFlow. A collector
 * started in init copies every emission of the observed address list into the screen state, and
 * refresh then syncs and reads the list once through the use cases. Delete and set-default call
 * their use case and, on success, refresh without a skeleton, while failures become Failed events.
 * The add, edit, back and unavailable-button handlers only emit events.
 */
package ru.meltara.feature.addresses.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltara.ui.UiRes
import com.meltara.ui.components.error.ContentState
import com.meltara.ui.components.error.keepsScreenContent
import com.meltara.ui.components.feedback.ButtonUnavailable
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.feedback_request_in_progress
import com.meltara.ui.yol_addresses_deleted
import com.meltara.ui.yol_addresses_load_error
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
import ru.meltara.domain.usecase.DeleteAddressUseCase
import ru.meltara.domain.usecase.ListAddressesUseCase
import ru.meltara.domain.usecase.SetDefaultAddressUseCase
import ru.meltara.domain.usecase.SyncAddressesUseCase
import ru.meltara.feature.addresses.AddressesScreenEvent

class AddressesListViewModel(
    private val listAddresses: ListAddressesUseCase,
    private val deleteAddress: DeleteAddressUseCase,
    private val setDefault: SetDefaultAddressUseCase,
    private val syncAddresses: SyncAddressesUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(AddressesListUiState())
    val state: StateFlow<AddressesListUiState> = _uiState.asStateFlow()

    /**
     * With replay 0 a collector that subscribes later gets no past events, and an event emitted
     * while nobody collects is lost. The extra buffer of 8 with DROP_OLDEST means emit never
     * suspends and a slow collector loses its oldest pending events first.
     */
    private val _events = MutableSharedFlow<AddressesScreenEvent>(
        replay = 0,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<AddressesScreenEvent> = _events.asSharedFlow()

    init {
        // Наблюдаем список сохранённых адресов.
        viewModelScope.launch {
            listAddresses.observe().collect { addresses ->
                _uiState.update { state ->
                    val screenState = when {
                        // An empty list does not replace a current state for which
                        // keepsScreenContent() is false; that state is left as it is.
                        addresses.isEmpty() && !state.screenState.keepsScreenContent() -> state.screenState
                        addresses.isEmpty() -> ContentState.Empty
                        else -> ContentState.Content(addresses)
                    }
                    state.copy(screenState = screenState)
                }
            }
        }
        // Runs after the collector is launched, so both coroutines in viewModelScope write to the
        // same state.
        refresh()
    }

    /** Обновить из API. Без [showLoading] скелетон не показываем. */
    fun refresh(showLoading: Boolean = true) {
        viewModelScope.launch {
            // The Loading skeleton is shown only when showLoading is true and the current state
            // does not report keepsScreenContent().
            if (showLoading && !_uiState.value.screenState.keepsScreenContent()) {
                _uiState.update { it.copy(screenState = ContentState.Loading) }
            }
            // Sync — best-effort: ошибка не душит уже показанный список.
            syncAddresses()
            // A successful read overwrites the state whatever it was, with an empty list mapped to
            // Empty.
            listAddresses().onSuccess { addresses ->
                _uiState.update {
                    it.copy(
                        screenState = if (addresses.isEmpty()) {
                            ContentState.Empty
                        } else {
                            ContentState.Content(addresses)
                        },
                    )
                }
            }.onFailure { error ->
                if (!_uiState.value.screenState.keepsScreenContent()) {
                    _uiState.update {
                        it.copy(
                            screenState = ContentState.Error(
                                code = error.asAppFailure().code,
                                title = UiRes.string.yol_addresses_load_error,
                            ),
                        )
                    }
                }
            }
        }
    }

    /** Создание — открываем редактор без id. */
    fun onAdd() {
        // A null id asks the editor to create a new address.
        viewModelScope.launch { _events.emit(AddressesScreenEvent.OpenEdit(id = null)) }
    }

    /** Редактирование адреса с данным id. */
    fun onEdit(id: String) {
        viewModelScope.launch { _events.emit(AddressesScreenEvent.OpenEdit(id = id)) }
    }

    fun onDelete(clientId: String) {
        viewModelScope.launch {
            deleteAddress(clientId)
                .onSuccess {
                    _events.emit(
                        AddressesScreenEvent.Notice(SnackbarType.Success, UiRes.string.yol_addresses_deleted),
                    )
                    // Emitted after the success snackbar; refresh starts its own coroutine, so
                    // this one ends without waiting for the reload.
                    refresh(showLoading = false)
                }
                .onFailure { error ->
                    _events.emit(AddressesScreenEvent.Failed(error.asAppFailure()))
                }
        }
    }

    fun onSetDefault(clientId: String) {
        viewModelScope.launch {
            // Unlike delete, success shows no snackbar and only reloads the list.
            setDefault(clientId)
                .onSuccess { refresh(showLoading = false) }
                .onFailure { error ->
                    _events.emit(AddressesScreenEvent.Failed(error.asAppFailure()))
                }
        }
    }

    fun onBack() {
        viewModelScope.launch { _events.emit(AddressesScreenEvent.Back) }
    }

    /** Тач по заблокированной кнопке во время загрузки — объясняем, а не молчим. */
    fun onUnavailable(reason: ButtonUnavailable) {
        // Only the Loading reason produces an Info notice; every other reason is ignored.
        if (reason != ButtonUnavailable.Loading) return
        viewModelScope.launch {
            _events.emit(
                AddressesScreenEvent.Notice(
                    type = SnackbarType.Info,
                    text = UiRes.string.feedback_request_in_progress,
                ),
            )
        }
    }
}
