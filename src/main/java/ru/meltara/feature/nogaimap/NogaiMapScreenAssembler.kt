/*
 * Resolves the map view model through Koin and passes it, with the input model, to the screen
 * composable.
 */
package ru.meltara.feature.nogaimap

import androidx.compose.runtime.Composable
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun NogaiMapScreenAssembler(inputModel: NogaiMapInputModel) {
    val viewModel = koinViewModel<NogaiMapViewModel>()
    NogaiMapScreen(
        inputModel = inputModel,
        viewModel = viewModel
    )
}
