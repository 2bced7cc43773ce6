/*
 * Holds the home screen's content state, which starts as Loading.
 */
package ru.meltara.feature.home

import com.meltara.ui.components.error.ContentState

internal data class HomeUiState(
    val screenState: ContentState<HomeContent> = ContentState.Loading,
)
