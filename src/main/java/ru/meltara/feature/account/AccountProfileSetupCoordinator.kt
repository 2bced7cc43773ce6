package ru.meltara.feature.account

/**
 * Координатор шага завершения настройки профиля ([AccountRoute.ProfileSetup]).
 */
interface AccountProfileSetupCoordinator {
    /** [AccountRoute.ProfileSetup]: шаг завершён. */
    fun onProfileSetupCompleted()
}
