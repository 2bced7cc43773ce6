package ru.meltara.feature.auth.phone

import ru.meltara.form.FieldKey

/**
 * Поля формы экрана телефона — типизированные ключи ошибок.
 *
 * Поле ровно одно, поэтому sealed с одним значением: стабильный ключ,
 * не завязанный на строку.
 */
sealed class AuthPhoneField(override val wireId: String) : FieldKey {
    /**
     * The object name can change freely; the error key is wireId.
     */
    data object Phone : AuthPhoneField("phone")
}
