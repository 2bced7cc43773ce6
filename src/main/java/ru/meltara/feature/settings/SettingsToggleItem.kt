/*
 * Row data for one settings switch, keyed by id, with an optional subtitle.
 */
package ru.meltara.feature.settings

import org.jetbrains.compose.resources.StringResource

data class SettingsToggleItem(
    val id: String,
    val title: StringResource,
    val checked: Boolean,
    val subtitle: StringResource? = null,
)
