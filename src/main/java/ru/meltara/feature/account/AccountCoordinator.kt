package ru.meltara.feature.account

/**
 * Координатор подфлоу удаления аккаунта ([AccountRoute.DeleteConfirm]).
 *
 * Шаг завершения настройки профиля ([AccountProfileSetupCoordinator]) — в [AccountRoute.ProfileSetup].
 */
interface AccountCoordinator {
    /** [AccountRoute.DeleteConfirm]: отмена удаления. */
    fun onDeleteCancelled()

    /** [AccountRoute.DeleteConfirm]: назад из шага. */
    fun onBack()

    /** [AccountRoute.DeleteConfirm]: аккаунт удалён. */
    fun onAccountDeleted()
}
