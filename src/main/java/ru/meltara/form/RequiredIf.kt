package ru.meltara.form

/**
 * Поле обязательно, только если оно видимо и [condition] выполняется на контексте валидации.
 */
fun RequiredIf(
    field: FieldHandle<String>,
    condition: (FormValidationContext) -> Boolean,
): FormRule = FormRule { ctx ->
    if (ctx.isVisible(field) && condition(ctx)) {
        // Blank counts as missing, so whitespace-only input fails as Required.
        if (ctx.valueOf(field).isBlank()) mapOf(field.key to FieldError.Required) else emptyMap()
    } else {
        emptyMap()
    }
}
