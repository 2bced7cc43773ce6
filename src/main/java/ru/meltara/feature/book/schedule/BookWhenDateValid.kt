/*
 * Validates the date field: normalized input passes only when it has eight digits that
 * parseDateParts can split, blank input is Required, and anything else is ExactLength(8); month
 * and year ranges are left to parseRuDateTime.
 */
package ru.meltara.feature.book.schedule

import com.meltara.ui.components.textfield.normalizeRuDateInput
import ru.meltara.form.FieldError
import ru.meltara.form.Validator

object BookWhenDateValid : Validator<String> {
    override fun validate(value: String): FieldError? {
        val digits = normalizeRuDateInput(value)
        return when {
            digits.length == 8 && parseDateParts(digits) != null -> null
            digits.isBlank() -> FieldError.Required
            else -> FieldError.ExactLength(8)
        }
    }
}
