package ru.meltara.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.meltara.domain.model.AppearanceMode
import ru.meltara.domain.usecase.ObserveAppearanceModeUseCase
import ru.meltara.domain.usecase.SetAppearanceModeUseCase

class SettingsViewModel(
    observeAppearanceMode: ObserveAppearanceModeUseCase,
    private val setAppearanceMode: SetAppearanceModeUseCase,
) : ViewModel() {

    /**
     * Follows the stored mode, so a change saved here (or anywhere else) reaches the screen the
     * same way it reaches the app's root theme.
     */
    val state: StateFlow<SettingsUiState> = observeAppearanceMode()
        .map { mode -> SettingsUiState(appearanceMode = mode) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SettingsUiState())

    /**
     * Emit never suspends: with 8 slots full, the oldest event is dropped.
     */
    private val _events = MutableSharedFlow<SettingsScreenEvent>(
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<SettingsScreenEvent> = _events.asSharedFlow()

    fun onAppearanceModeChange(mode: AppearanceMode) {
        viewModelScope.launch { setAppearanceMode(mode) }
    }

    fun onToggleChanged(id: String, checked: Boolean) {
        viewModelScope.launch { _events.emit(SettingsScreenEvent.ToggleChanged(id, checked)) }
    }

    fun onBack() {
        viewModelScope.launch { _events.emit(SettingsScreenEvent.Back) }
    }
}
