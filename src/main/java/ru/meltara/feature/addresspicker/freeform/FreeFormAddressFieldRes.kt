/*
 * Converts a field's validation error into the message resource shown under that field, or returns
 * null while shouldShowFieldError says the error stays hidden.
 */
package ru.meltara.feature.addresspicker.freeform

import com.meltara.ui.UiRes
import com.meltara.ui.yol_addresses_validation

import org.jetbrains.compose.resources.StringResource

import ru.meltara.form.FieldError
import ru.meltara.form.shouldShowFieldError

/** Маппинг [FieldError] → строка правила валидации поля (Yol). */
internal fun FieldError?.toRequiredRes(touched: Boolean, hasAttemptedSubmit: Boolean): StringResource? =
    if (shouldShowFieldError(this, touched, hasAttemptedSubmit)) {
        when (this) {
            FieldError.Required -> UiRes.string.yol_addresses_validation
            else -> UiRes.string.yol_addresses_validation
        }
    } else {
        // A null result means no error text is rendered for the field.
        null
    }
