package ru.meltara.domain.model

/**
 * Точная фраза, которую пользователь должен ввести вручную для подтверждения
 * удаления аккаунта.
 */
object DeleteAccountConfirmation {
    /**
     * Changing this value changes the exact text every user must type.
     */
    const val PHRASE: String = "DELETE"
}
