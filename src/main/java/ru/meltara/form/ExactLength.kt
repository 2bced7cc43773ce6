package ru.meltara.form

/**
 * Валидация «строго N символов». Возвращает [FieldError.ExactLength], если `value.length != length`.
 */
data class ExactLength(val length: Int) : Validator<String> {
    init {
        // A negative length could never match any string, so it is rejected when constructed.
        require(length >= 0) { "length must be >= 0" }
    }

    override fun validate(value: String): FieldError? {
        return if (value.length != length) FieldError.ExactLength(length) else null
    }
}
