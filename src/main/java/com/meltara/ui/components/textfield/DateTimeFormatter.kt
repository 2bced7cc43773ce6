package com.meltara.ui.components.textfield

private const val RuDateDigitsLength = 8

private const val RuTimeDigitsLength = 4

/**
 * Separators go before digit indices 2 and 4, so raw 01022024 shows as 01.02.2024 and 0102 as
 * 01.02.
 */
internal val dateFormatter = MaskFormatter(
    maxDigits = RuDateDigitsLength,
    separatorsBeforeDigitIndex = mapOf(2 to '.', 4 to '.')
)

/**
 * Raw 0930 shows as 09:30, while two digits show as 09 with no colon yet.
 */
internal val timeFormatter = MaskFormatter(
    maxDigits = RuTimeDigitsLength,
    separatorsBeforeDigitIndex = mapOf(2 to ':')
)

/**
 * Нормализация для даты: вернуть только первые 8 цифр из ввода.
 */
internal fun normalizeRuDateInput(raw: String): String =
    raw.filter { it.isDigit() }.take(RuDateDigitsLength)

/**
 * Нормализация для времени: вернуть только первые 4 цифры.
 */
internal fun normalizeRuTimeInput(raw: String): String =
    raw.filter { it.isDigit() }.take(RuTimeDigitsLength)
