/*
 * Rejects strings shorter than min. With min 0 it never fails, and with min 2 it rejects "a".
 */
package ru.meltara.form

public data class MinLength(val min: Int) : Validator<String> {
    init { require(min >= 0) { "min must be >= 0" } }
    override fun validate(value: String): FieldError? =
        if (value.length < min) FieldError.MinLength(min) else null
}
