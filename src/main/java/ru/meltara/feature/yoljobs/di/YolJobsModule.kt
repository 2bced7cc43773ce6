/*
 * Registers Koin view model factories for the job list, details and reason screens, resolving most
 * constructor arguments with get() from the container.
 */
package ru.meltara.feature.yoljobs.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

import ru.meltara.feature.yoljobs.YolJobReasonKind
import ru.meltara.feature.yoljobs.details.YolJobDetailsViewModel
import ru.meltara.feature.yoljobs.list.YolJobsListViewModel
import ru.meltara.feature.yoljobs.reason.YolJobReasonViewModel

val yolJobsModule: Module = module {
    viewModel { YolJobsListViewModel(get(), get()) }
    // The job id comes from caller parameters, not the container.
    viewModel { (jobId: String) ->
        YolJobDetailsViewModel(
            jobId,
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Parameters are destructured by position, so callers must pass the job id before the kind.
    viewModel { (jobId: String, kind: YolJobReasonKind) ->
        YolJobReasonViewModel(
            jobId,
            kind,
            get(),
            get(),
            get(),
        )
    }
}
