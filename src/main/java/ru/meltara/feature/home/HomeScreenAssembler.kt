/*
 * Callers outside a tab bar can leave out isTabSelected, because it defaults to true and
 * HomeScreen then receives true.
 */
package ru.meltara.feature.home

import androidx.compose.runtime.Composable

import org.koin.compose.viewmodel.koinViewModel

/** Resolves [HomeViewModel] from Koin and shows [HomeScreen]. */
@Composable
fun HomeScreenAssembler(inputModel: HomeInputModel, isTabSelected: Boolean = true) {
  val viewModel = koinViewModel<HomeViewModel>()

  HomeScreen(inputModel, viewModel, isTabSelected)
}
