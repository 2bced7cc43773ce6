/*
 * Obtains the splash view model from Koin and passes it, with the input model, to the splash
 * screen.
 */
package ru.meltara.feature.auth.splash

import androidx.compose.runtime.Composable
import org.koin.compose.viewmodel.koinViewModel
import ru.meltara.feature.auth.AuthScreenInputModel

@Composable
fun SplashScreenAssembler(
    inputModel: AuthScreenInputModel,
) {
    val viewModel = koinViewModel<SplashViewModel>()
    SplashScreen(inputModel = inputModel, viewModel = viewModel)
}
