package com.meltara.ui.components.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Визуальная трансформация для даты в формате dd.MM.yyyy.
 * Добавляет точки автоматически по мере ввода.
 */
internal class DateTransformation : VisualTransformation {
    /**
     * Input is reduced to at most 8 digits before formatting, so the formatter only ever sees
     * digits.
     */
    private val delegate = MaskTransformation(
        formatter = dateFormatter,
        normalize = ::normalizeRuDateInput
    )

    override fun filter(text: AnnotatedString): TransformedText {
        return delegate.filter(text)
    }
}
