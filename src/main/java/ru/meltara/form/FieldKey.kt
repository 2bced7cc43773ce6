package ru.meltara.form

/**
 * Стабильный id поля формы.
 *
 * `wireId` — строковое представление поля.
 */
interface FieldKey {
    /**
     * Each implementation supplies a fixed string, such as "reason" or "other_note".
     */
    val wireId: String
}
