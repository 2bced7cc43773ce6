/*
 * Resolves PhoneViewModel from Koin and passes it, with the auth input model, to PhoneScreen.
 */
package ru.meltara.feature.auth.phone

import androidx.compose.runtime.Composable

import org.koin.compose.viewmodel.koinViewModel

import ru.meltara.feature.auth.AuthScreenInputModel

@Composable
fun PhoneScreenAssembler(inputModel: AuthScreenInputModel) {
    // The instance survives recomposition through the ViewModel store owner.
    val viewModel: PhoneViewModel = koinViewModel()

    PhoneScreen(
        inputModel = inputModel,
        viewModel = viewModel,
    )
}
