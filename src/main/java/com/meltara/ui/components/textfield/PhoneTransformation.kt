package com.meltara.ui.components.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * [VisualTransformation] для маски телефона:
 * принимает любую строку, через [formatter] вычисляет отображаемое значение
 * и карту позиций [OffsetMapping] между исходным текстом и форматированным.
 */
class PhoneTransformation internal constructor(
    private val formatter: PhoneFormatter = DefaultPhoneFormatter()
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // 1) Оставляем только цифры и режем до 11 (совпадает с форматером)
        val raw = text.text.filter { it.isDigit() }.take(11)

        // 2) Получаем форматированную строку и карту позиций
        val formatted = formatter.formatWithMapping(raw)

        // 3) Отдаём преобразованный текст + OffsetMapping
        val offsetMapping = object : OffsetMapping {

            // Курсор/выделение: позиция в ОРИГИНАЛЬНОЙ строке (раw) -> в ОТОБРАЖЕНИИ (formatted)
            override fun originalToTransformed(offset: Int): Int {
                // With no digits, every cursor position maps to 0 in both directions, whatever the
                // formatter shows.
                if (raw.isEmpty()) return 0
                // Negative offsets and offsets past the table, such as the end of the input, go to
                // the end of the formatted text.
                val arr = formatted.originalToTransformed
                // Если пришла длина/позиция раw, продолжаем с позицией форматированной строки,
                // которая соответствует количеству извлечённых цифр
                return if (offset < 0 || offset >= arr.size) formatted.formatted.length else arr[offset]
            }

            // Обратное преименование: позиция в ОТОБРАЖЕНИИ -> в ОРИГИНАЛЬНОЙ (цифровой) строке
            override fun transformedToOriginal(offset: Int): Int {
                if (raw.isEmpty()) return 0
                val arr = formatted.transformedToOriginal
                // Compose rejects an original offset beyond the input, so the result is capped at
                // the digit count.
                return (if (offset < 0 || offset >= arr.size) raw.length else arr[offset])
                    .coerceAtMost(raw.length)
            }

        }

        return TransformedText(AnnotatedString(formatted.formatted), offsetMapping)
    }
}
