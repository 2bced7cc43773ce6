package ru.meltara.feature.addresses.settlement

import com.meltara.ui.components.error.ContentState

/**
 * Состояние пикера населённых пунктов.
 * [screenState]: загрузка списка / ошибка / контент (список + выбранный индекс).
 * [OTHER_INDEX] в [SettlementPickerContent.selectedIndex] — «другой» пункт.
 */
data class SettlementPickerUiState(
    val screenState: ContentState<SettlementPickerContent> = ContentState.Loading,
) {
    companion object {
        /**
         * Negative, so it can never clash with a valid list position.
         */
        const val OTHER_INDEX = -1
    }
}
