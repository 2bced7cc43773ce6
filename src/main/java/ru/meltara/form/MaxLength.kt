/*
 * Rejects strings longer than max. With max 3, "abc" passes and "abcd" fails.
 */
package ru.meltara.form

public data class MaxLength(val max: Int) : Validator<String> {
    init { require(max >= 0) { "max must be >= 0" } }
    override fun validate(value: String): FieldError? =
        if (value.length > max) FieldError.MaxLength(max) else null
}
