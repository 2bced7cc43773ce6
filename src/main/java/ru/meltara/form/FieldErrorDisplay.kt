package ru.meltara.form

/**
 * Правило показа ошибки поля.
 *
 * Серверная ошибка показывается всегда.
 */
fun shouldShowFieldError(error: FieldError?, touched: Boolean, hasAttemptedSubmit: Boolean): Boolean {
    if (error == null) return false
    // Server errors skip the touched and submit checks and always show.
    if (error is FieldError.Server) return true
    return touched || hasAttemptedSubmit
}
