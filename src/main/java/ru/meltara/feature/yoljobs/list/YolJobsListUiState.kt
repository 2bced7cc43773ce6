/*
 * Holds the jobs list screen state: the content state of the job list, starting as Loading, and
 * the active filter, defaulting to All.
 */
package ru.meltara.feature.yoljobs.list

import com.meltara.ui.components.error.ContentState
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobListFilter

data class YolJobsListUiState(
    val screenState: ContentState<List<ClientJob>> = ContentState.Loading,
    val filter: ClientJobListFilter = ClientJobListFilter.All,
)
