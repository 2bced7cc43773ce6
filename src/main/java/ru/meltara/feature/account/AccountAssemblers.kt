/*
 * Binds each account screen to the coordinator from its input model and to a view model that Koin
 * resolves when the caller passes none.
 */
package ru.meltara.feature.account

import androidx.compose.runtime.Composable
import org.koin.androidx.compose.koinViewModel
import ru.meltara.feature.account.delete.DeleteAccountScreen
import ru.meltara.feature.account.delete.DeleteAccountViewModel
import ru.meltara.feature.account.setup.AccountProfileSetupScreen
import ru.meltara.feature.account.setup.AccountProfileSetupViewModel

@Composable
internal fun DeleteAccountAssembler(
    inputModel: AccountInputModel,
    viewModel: DeleteAccountViewModel = koinViewModel(),
) {
    DeleteAccountScreen(coordinator = inputModel.coordinator, viewModel = viewModel)
}

@Composable
fun AccountProfileSetupAssembler(
    inputModel: AccountProfileSetupInputModel,
    viewModel: AccountProfileSetupViewModel = koinViewModel(),
) {
    AccountProfileSetupScreen(coordinator = inputModel.coordinator, viewModel = viewModel)
}
