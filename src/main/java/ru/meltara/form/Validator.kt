package ru.meltara.form

/** Pure value validator — no dependency on field store. */
fun interface Validator<T> {
    /**
     * Return null when valid; a non-null FieldError means failure.
     */
    fun validate(value: T): FieldError?
}
