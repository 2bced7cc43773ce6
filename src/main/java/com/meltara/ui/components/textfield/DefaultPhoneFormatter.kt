/*
 * Formats up to 11 phone characters into the mask +X (XXX) XXX-XX-XX and builds offset tables in
 * both directions for cursor mapping. Digits go through appendDigit and mask characters through
 * appendStatic. The shared nextRawIndex ties each mask character to the digit that follows it.
 */
package com.meltara.ui.components.textfield

/**
 * Форматер телефона по маске +X (XXX) XXX-XX-XX с отображением оффсетов.
 */
internal class DefaultPhoneFormatter : PhoneFormatter {
    override fun formatWithMapping(raw: String): OffsetMappingResult {
        if (raw.isEmpty())
            return OffsetMappingResult(
                IntArray(0),
                IntArray(0),
                "")

        // Only the first 11 characters are used, and they are not checked to be digits here.
        val digits = raw.take(11)
        val formattedBuilder = StringBuilder()
        val originalToTransformed = IntArray(digits.length)
        val transformedToOriginal = ArrayList<Int>()

        var nextRawIndex = 0

        fun appendStatic(c: Char) {
            formattedBuilder.append(c)
            // статические символы не имеют соответствия на raw-оффсет; привяжем к следующей цифре
            transformedToOriginal.add(nextRawIndex)
        }

        fun appendDigit(rawIndex: Int) {
            // начало цифры в форматированной строке
            originalToTransformed[rawIndex] = formattedBuilder.length
            formattedBuilder.append(digits[rawIndex])
            transformedToOriginal.add(rawIndex)
            nextRawIndex = rawIndex + 1
        }

        // Шаблон: +X (XXX) XXX-XX-XX

        appendStatic('+')
        // For 79991234567 this yields +7 (999) 123-45-67. For 7999 it yields +7 (999, because a
        // mask character is written only just before the digit it precedes.
        digits.indices.forEach { i ->
            when (i) {
                1 -> {
                    appendStatic(' ')
                    appendStatic('(')
                }
                4 -> {
                    appendStatic(')')
                    appendStatic(' ')
                }
                7 -> appendStatic('-')
                9 -> appendStatic('-')
            }
            appendDigit(i)
        }

        return OffsetMappingResult(
            originalToTransformed = originalToTransformed,
            transformedToOriginal = transformedToOriginal.toIntArray(),
            formatted = formattedBuilder.toString()
        )
    }


}
