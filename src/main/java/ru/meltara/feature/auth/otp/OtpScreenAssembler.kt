/*
 * Gets the OTP view model from Koin, passing the input's cooldown seconds as its parameter, and
 * hands it to the screen with the input.
 */
package ru.meltara.feature.auth.otp

import androidx.compose.runtime.Composable
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.meltara.feature.auth.OtpScreenInputModel

/** Связывает входные данные кода подтверждения с реализацией. */
@Composable
fun OtpScreenAssembler(inputModel: OtpScreenInputModel) {
    val viewModel = koinViewModel<OtpViewModel>(
        parameters = { parametersOf(inputModel.cooldownSeconds) },
    )
    OtpScreen(inputModel, viewModel)
}
