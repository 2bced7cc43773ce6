package ru.meltara.feature.auth.phone

import ru.meltara.domain.model.PhoneNumber
import ru.meltara.form.FieldError
import ru.meltara.form.Validator

/**
 * Валидатор поля телефона.
 *
 * Номер, который разбирается как российский, — без ошибки. Пустое поле —
 * [FieldError.Required]. Заполненное, но не проходящее по формату —
 * [FieldError.ExactLength] с длиной 11.
 */
object AuthPhoneValid : Validator<String> {
    /**
     * Parsing runs first, so any parseable value passes; otherwise blank gives Required, and "123"
     * gives ExactLength(11).
     */
    override fun validate(value: String): FieldError? =
        if (PhoneNumber.parseRu(value) != null) null
        else if (value.isBlank()) FieldError.Required
        else FieldError.ExactLength(11)
}
