package ru.meltara.feature.yoljobs.reason

import com.meltara.ui.UiRes
import com.meltara.ui.yol_addresses_validation

import org.jetbrains.compose.resources.StringResource

import ru.meltara.form.FieldError
import ru.meltara.form.shouldShowFieldError

/**
 * Текст ошибки валидации для поля. Возвращает `null`, если ошибка пока
 * «непоказываемая» по правилу [shouldShowFieldError].
 */
internal fun FieldError.toRequiredRes(touched: Boolean, hasAttemptedSubmit: Boolean): StringResource? {
    if (!shouldShowFieldError(this, touched, hasAttemptedSubmit)) return null
    // Every error that may be shown maps to the same message, whatever its FieldError subtype,
    // Server included.
    return UiRes.string.yol_addresses_validation
}
