/*
 * Wires the inbox screen by getting an InboxViewModel from Koin and handing it, with the input
 * model, to InboxScreen.
 */
package ru.meltara.feature.inbox

import androidx.compose.runtime.Composable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun InboxAssembler(
    inputModel: InboxInputModel,
) {
    // The input's feed reaches the ViewModel's Koin definition as an injection parameter.
    val viewModel: InboxViewModel = koinViewModel { parametersOf(inputModel.feed) }
    InboxScreen(
        inputModel = inputModel,
        viewModel = viewModel,
    )
}
