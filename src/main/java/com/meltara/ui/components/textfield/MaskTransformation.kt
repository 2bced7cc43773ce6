/*
 * Turns a text field's value into its masked display form. The raw text is normalized and passed
 * to the MaskFormatter, and the resulting offset tables back an OffsetMapping for the cursor. The
 * mapping uses the raw and formatted values from the same filter call.
 */
package com.meltara.ui.components.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Общий механизм трансформации для масок Date/Time.
 * Неизменяемые детали вынесены в форматтеры, чтобы не дублировать код.
 *
 * Даты: поддерживаются через [DateTransformation]
 *
 * Поведение ориентировано на ввод цифр.
 */
internal class MaskTransformation(
    private val formatter: MaskFormatter,
    private val normalize: (String) -> String
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = normalize(text.text)
        val formatted = formatter.formatWithMapping(raw)
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                if (raw.isEmpty()) return 0
                return if (offset in formatted.originalToTransformed.indices) {
                    formatted.originalToTransformed[offset]
                } else {
                    // Offsets at or past the last digit, such as the cursor after the final digit,
                    // map to the end of the formatted text.
                    formatted.formatted.length
                }
            }
            override fun transformedToOriginal(offset: Int): Int {
                if (raw.isEmpty()) return 0
                val mapped = if (offset in formatted.transformedToOriginal.indices) {
                    formatted.transformedToOriginal[offset]
                } else {
                    raw.length
                }
                // Clamps so the mapped offset never exceeds the number of raw characters.
                return mapped.coerceAtMost(raw.length)
            }
        }
        return TransformedText(
            text = AnnotatedString(formatted.formatted),
            offsetMapping = offsetMapping
        )
    }
}
