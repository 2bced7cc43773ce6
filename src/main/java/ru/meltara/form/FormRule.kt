/*
 * Cross-field check: maps each failing field key to its error, or returns an empty map when valid.
 */
package ru.meltara.form

public fun interface FormRule {
    public fun validate(context: FormValidationContext): Map<FieldKey, FieldError>
}
