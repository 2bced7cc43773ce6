/*
 * Composable entry point that gets GeoDataViewModel from Koin and passes it, with the input model,
 * to GeoDataScreen.
 */
package ru.meltara.feature.nogaimap

import androidx.compose.runtime.Composable
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun GeoDataScreenAssembler(inputModel: GeoDataInputModel) {
    val viewModel: GeoDataViewModel = koinViewModel()
    GeoDataScreen(inputModel, viewModel)
}
