/*
 * Bundles the coordinator with toggle and link lists, both empty by default.
 */
package ru.meltara.feature.settings

data class SettingsInputModel(
    val coordinator: SettingsCoordinator,
    val toggles: List<SettingsToggleItem> = emptyList(),
    val links: List<SettingsLinkItem> = emptyList(),
)
