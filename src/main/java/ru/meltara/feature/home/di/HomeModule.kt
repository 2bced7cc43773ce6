/*
 * Registers a Koin module that builds HomeViewModel, resolving each of its four use cases from the
 * container by type.
 */
package ru.meltara.feature.home.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.meltara.domain.usecase.GetHomePromoUseCase
import ru.meltara.domain.usecase.ListClientJobsUseCase
import ru.meltara.domain.usecase.ObserveClientJobsUseCase
import ru.meltara.domain.usecase.WatchActiveClientJobUseCase
import ru.meltara.feature.home.HomeViewModel

val homeModule = module {
    // Scoped to the requesting ViewModelStoreOwner, so the same instance survives recomposition
    // and configuration changes.
    viewModel {
        HomeViewModel(
            watchActive = get<WatchActiveClientJobUseCase>(),
            listJobs = get<ListClientJobsUseCase>(),
            observeJobs = get<ObserveClientJobsUseCase>(),
            getHomePromo = get<GetHomePromoUseCase>(),
        )
    }
}
