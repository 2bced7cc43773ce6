/*
 * Checks the receiver phone: a value parseRu accepts passes, a blank value is Required, and
 * anything else is reported as ExactLength(11).
 */
package ru.meltara.feature.book.receiver

import ru.meltara.domain.model.PhoneNumber
import ru.meltara.form.FieldError
import ru.meltara.form.Validator

/** Валидация российского номера телефона. */
internal object BookReceiverPhoneValid : Validator<String> {
    override fun validate(value: String): FieldError? =
        when {
            PhoneNumber.parseRu(value) != null -> null
            // Only reached when parsing failed, so a blank value that parseRu accepted would still
            // pass.
            value.isBlank() -> FieldError.Required
            else -> FieldError.ExactLength(11)
        }
}
