/*
 * Gets the onboarding view model from Koin, passing the number of onboarding pages as a parameter,
 * and renders the onboarding screen with it.
 */
package ru.meltara.feature.auth.onboarding

import androidx.compose.runtime.Composable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.meltara.feature.auth.AuthScreenInputModel

@Composable
internal fun OnboardingScreenAssembler(inputModel: AuthScreenInputModel) {
    val viewModel: OnboardingViewModel = koinViewModel {
        parametersOf(inputModel.onboardingPages.size)
    }
    OnboardingScreen(inputModel = inputModel, viewModel = viewModel)
}
