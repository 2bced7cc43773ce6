/*
 * Events from the settings screen: a toggle's id and new state, or back.
 */
package ru.meltara.feature.settings

sealed interface SettingsScreenEvent {
    data class ToggleChanged(val id: String, val checked: Boolean) : SettingsScreenEvent

    data object Back : SettingsScreenEvent
}
