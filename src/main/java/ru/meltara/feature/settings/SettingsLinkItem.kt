/*
 * A settings link: a title resource plus the action run on click.
 */
package ru.meltara.feature.settings

import org.jetbrains.compose.resources.StringResource

data class SettingsLinkItem(
    val title: StringResource,
    val onClick: () -> Unit,
)
