/*
 * Exposes the stored appearance mode as a flow by delegating straight to the theme preferences
 * repository.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.AppearanceMode
import ru.meltara.domain.repository.ThemePreferencesRepository

class ObserveAppearanceModeUseCase(
    private val preferences: ThemePreferencesRepository,
) {
    operator fun invoke(): Flow<AppearanceMode> = preferences.observe()
}
