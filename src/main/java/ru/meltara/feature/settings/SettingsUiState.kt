/*
 * Holds the settings screen state, whose appearance mode defaults to System.
 */
package ru.meltara.feature.settings

import ru.meltara.domain.model.AppearanceMode

data class SettingsUiState(
    val appearanceMode: AppearanceMode = AppearanceMode.System,
)
