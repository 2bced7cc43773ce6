/*
 * Declares a Koin module that creates SettingsViewModel, with Koin resolving both constructor
 * arguments by type.
 */
package ru.meltara.feature.settings.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.meltara.feature.settings.SettingsViewModel

val settingsModule = module {
	viewModel { SettingsViewModel(get(), get()) }
}
