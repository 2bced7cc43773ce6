/*
 * Observes the appearance mode as a flow and sets a new mode.
 */
package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.AppearanceMode

interface ThemePreferencesRepository {
    fun observe(): Flow<AppearanceMode>
    suspend fun setMode(mode: AppearanceMode)
}
