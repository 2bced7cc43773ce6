/*
 * Callbacks out of the settings screen; toggle changes default to a no-op.
 */
package ru.meltara.feature.settings

interface SettingsCoordinator {
    fun onToggleChanged(id: String, checked: Boolean) = Unit

    fun onBack()
}
