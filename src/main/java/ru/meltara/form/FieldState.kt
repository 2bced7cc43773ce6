package ru.meltara.form

/**
 * Состояние одного поля формы: текущее значение, ошибка и флаг [touched].
 */
data class FieldState<T>(
    val value: T,
    val error: FieldError? = null,
    val touched: Boolean = false,
)
