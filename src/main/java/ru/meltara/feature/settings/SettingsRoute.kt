/*
 * Serializable navigation key for the settings screen, with one route object, Settings.
 */
package ru.meltara.feature.settings

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
sealed interface SettingsRoute : NavKey {
    @Serializable
    data object Settings : SettingsRoute
}
