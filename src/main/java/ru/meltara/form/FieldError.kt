package ru.meltara.form

/**
 * Ошибка поля формы: запечатанный тип, а не строка.
 *
 * [Validator] возвращает `FieldError?`, а вью визуализирует поле, только если
 * `(touched || hasAttemptedSubmit) && error != null`.
 * Серверная ошибка показывается всегда.
 */
sealed interface FieldError {
    /** Поле не заполнено. */
    data object Required : FieldError

    /** Длина строки меньше допустимой [min]. */
    data class MinLength(val min: Int) : FieldError

    /** Длина строки больше допустимой [max]. */
    data class MaxLength(val max: Int) : FieldError

    /** Длина строки не равна строго [length]. */
    data class ExactLength(val length: Int) : FieldError

    /** Ошибка сервера. [code] — исходный код ошибки. */
    data class Server(val code: String) : FieldError
}
