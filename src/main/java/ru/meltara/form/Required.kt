/*
 * Rejects empty or whitespace-only strings, so "  " yields FieldError.Required.
 */
package ru.meltara.form

public object Required : Validator<String> {
    override fun validate(value: String): FieldError? =
        if (value.isBlank()) FieldError.Required else null
}
