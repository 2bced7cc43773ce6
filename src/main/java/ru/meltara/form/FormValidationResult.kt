package ru.meltara.form

/**
 * Результат validateForSubmit.
 * - isValid: валиден ли submit
 * - firstInvalid: первый невалидный (в UI/Focus)
 * - focusSignal: сигнал фокуса (монотонный)
 * - errors: финальные ошибки (видимые, после правил)
 */
public data class FormValidationResult(
    val isValid: Boolean,
    val firstInvalid: FieldKey?,
    val focusSignal: FocusSignal?,
    val errors: Map<FieldKey, FieldError>
)
