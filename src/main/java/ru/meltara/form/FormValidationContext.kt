/*
 * A read-only view that rules use to read field values and visibility, and whether a submit was
 * attempted.
 */
package ru.meltara.form

/** Контекст cross-form валидации. */
public interface FormValidationContext {
    public val hasAttemptedSubmit: Boolean

    public fun <T> valueOf(field: FieldHandle<T>): T
    public fun <T> isVisible(field: FieldHandle<T>): Boolean
    public fun isVisible(key: FieldKey): Boolean
}
