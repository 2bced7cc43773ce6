package com.meltara.ui.components.textfield

private const val RuPhoneLength: Int = 11

/**
 * Возвращает строку, отформатированную под ввод телефона.
 * Если во вводе нет цифр - вернуть исходный ввод телефона.
 */
internal fun formatRuPhoneDisplay(phone: String): String {
    val digits: String = normalizeRuPhoneInput(phone)
    // Input with no digits is returned as typed instead of as a bare '+'.
    if(digits.isEmpty()) return phone

    val res = DefaultPhoneFormatter()
        .formatWithMapping(digits)
        .formatted

    return res
}

/**
 * Возвращает строку телефона в формате E.164 для передачи во внешние системы.
 * Пример: `+79991234567`
 */
internal fun toRuPhoneE164(phone: String): String {
    val digits: String = normalizeRuPhoneInput(phone)
    // No digits gives an empty string rather than a lone '+'.
    if(digits.isEmpty()) return ""

    return "+${digits}"
}

/**
 * Нормализует произвольный телефонный ввод в очищенный набор цифр.
 * Правила нормализации:
 * - Удаляет все не числовые символы.
 * - Если ввод начинается с 8, префикс 8 заменяется на 7.
 * - Если ввод начинается с 7, цифры сохраняются без изменений.
 * - Для остальных случаев добавляем 7 в начало.
 *
 * Возвращаем строку из цифр длиной до 11 символов.
 */
internal fun normalizeRuPhoneInput(raw: String): String {
    val filtered = raw.filter { it.isDigit() }
    if(filtered.isEmpty()) return ""

    // Length is capped after the prefix is fixed. For example, 8 999 123-45-67 and 9991234567 both
    // become 79991234567.
    return when {
        filtered.startsWith("8") -> buildString {
            append("7")
            append(filtered.drop(1))
        }
        filtered.startsWith("7") -> filtered
        else -> buildString { append("7"); append(filtered) }
    }.take(RuPhoneLength)
}
