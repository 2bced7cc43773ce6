package ru.meltara.form

/** Fails with [FieldError.Required] when the value is null. */
class RequiredNotNull<T> : Validator<T?> {
    /**
     * Only null fails; empty strings or zero values pass this check.
     */
    override fun validate(value: T?): FieldError? =
        if (value == null) FieldError.Required else null
}
