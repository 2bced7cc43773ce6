/*
 * Obtains the settings view model from Koin and hands it, with the caller's input model and
 * footer, to SettingsScreen; the footer defaults to empty content.
 */
package ru.meltara.feature.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun SettingsScreenAssembler(
    inputModel: SettingsInputModel,
    footer: @Composable ColumnScope.() -> Unit = {},
) {
    val viewModel = koinViewModel<SettingsViewModel>()
    SettingsScreen(
        inputModel = inputModel,
        viewModel = viewModel,
        footer = footer,
    )
}
