/*
 * Stores the chosen appearance mode by handing it to ThemePreferencesRepository.setMode.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.AppearanceMode
import ru.meltara.domain.repository.ThemePreferencesRepository

class SetAppearanceModeUseCase(private val preferences: ThemePreferencesRepository) {
    suspend operator fun invoke(mode: AppearanceMode) = preferences.setMode(mode)
}
