package ru.meltara.feature.yoljobs.reason

import org.jetbrains.compose.resources.StringResource

import ru.meltara.form.FocusSignal

/**
 * The defaults describe the screen before data arrives: no reason selected, the note hidden and
 * empty, and no error or focus request.
 */
data class YolJobReasonUiState(
    /** id выбранной причины, `null` пока не выбрана. */
    val selectedReasonId: String? = null,
    /** Текст пояснения — контролируемый ввод. */
    val otherReasonText: String = "",
    /** Показываем ли поле пояснения. */
    val otherNoteVisible: Boolean = false,
    /** Текст ошибки валидации (null — поле валидно или ошибка не показывается). */
    val otherNoteError: StringResource? = null,
    /** Сигнал фокуса на первом проблемном поле. */
    val focusSignal: FocusSignal? = null,
    /** Идёт загрузка. */
    val loading: Boolean = false,
    /** Данные для экрана получены. */
    val ready: Boolean = false,
)
