/*
 * Declares a Koin module that tells the container how to build three account view models, with
 * each get() filling one constructor argument by looking up that parameter's type among the loaded
 * definitions.
 */
package ru.meltara.feature.account.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.meltara.feature.account.delete.DeleteAccountViewModel
import ru.meltara.feature.account.setup.AccountProfileSetupViewModel
import ru.meltara.feature.account.view.AccountHubViewModel

val accountModule: Module = module {
    // All six constructor dependencies must be registered in some loaded module; if one is
    // missing, Koin throws when this view model is first requested, not when the module loads.
    viewModel {
        AccountHubViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    viewModel {
        AccountProfileSetupViewModel(
            get(),
            get(),
            get(),
        )
    }

    viewModel {
        DeleteAccountViewModel(
            get(),
        )
    }
}
