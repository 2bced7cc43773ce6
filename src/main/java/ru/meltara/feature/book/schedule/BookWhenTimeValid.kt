/*
 * Validates the time field like the date one: normalized input passes only with four digits that
 * parseTimeParts splits, blank input is Required, and anything else is ExactLength(4).
 */
package ru.meltara.feature.book.schedule

import com.meltara.ui.components.textfield.normalizeRuTimeInput
import ru.meltara.form.FieldError
import ru.meltara.form.Validator

object BookWhenTimeValid : Validator<String> {
    override fun validate(value: String): FieldError? {
        val digits = normalizeRuTimeInput(value)
        return when {
            digits.length == 4 && parseTimeParts(digits) != null -> null
            digits.isBlank() -> FieldError.Required
            else -> FieldError.ExactLength(4)
        }
    }
}
