package ru.meltara.feature.account

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Маршруты подфлоу аккаунта.
 */
@Serializable
sealed interface AccountRoute : NavKey {

    /** Шаг настройки профиля ([AccountProfileSetupScreen]). */
    @Serializable
    data object ProfileSetup : AccountRoute

    /** Подтверждение удаления аккаунта ([DeleteAccountScreen]). */
    @Serializable
    data object DeleteConfirm : AccountRoute
}
