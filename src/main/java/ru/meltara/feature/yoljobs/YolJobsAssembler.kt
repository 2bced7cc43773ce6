/*
 * Three composable entry points each fetch a view model from Koin and pass it, with their input
 * model, to the matching screen. The list view model is resolved with no parameters. The details
 * and reason view models get constructor parameters taken from their input model. The list screen
 * also receives the tab-selection flag unchanged.
 */
package ru.meltara.feature.yoljobs

import androidx.compose.runtime.Composable
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.meltara.feature.yoljobs.details.YolJobDetailsScreen
import ru.meltara.feature.yoljobs.details.YolJobDetailsViewModel
import ru.meltara.feature.yoljobs.list.YolJobsListScreen
import ru.meltara.feature.yoljobs.list.YolJobsListViewModel
import ru.meltara.feature.yoljobs.reason.YolJobReasonScreen
import ru.meltara.feature.yoljobs.reason.YolJobReasonViewModel

@Composable
public fun YolJobsListAssembler(inputModel: YolJobsInputModel, isTabSelected: Boolean = true) {
    val viewModel: YolJobsListViewModel = koinViewModel()
    YolJobsListScreen(inputModel = inputModel, viewModel = viewModel, isTabSelected = isTabSelected)
}

@Composable
public fun YolJobDetailsAssembler(inputModel: YolJobDetailsInputModel) {
    // The job id is passed as a Koin parameter, so the details view model is built for that job.
    val viewModel: YolJobDetailsViewModel = koinViewModel(parameters = { parametersOf(inputModel.jobId) })
    YolJobDetailsScreen(inputModel = inputModel, viewModel = viewModel)
}

@Composable
public fun YolJobReasonAssembler(inputModel: YolJobReasonInputModel) {
    // Job id and reason kind are passed in this order.
    val viewModel: YolJobReasonViewModel = koinViewModel(parameters = { parametersOf(inputModel.jobId, inputModel.kind) })
    YolJobReasonScreen(inputModel = inputModel, viewModel = viewModel)
}
