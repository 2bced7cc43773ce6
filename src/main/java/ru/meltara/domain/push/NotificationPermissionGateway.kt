package ru.meltara.domain.push

/**
 * Порт разрешения на показ уведомлений.
 */
interface NotificationPermissionGateway {
    /** Текущий статус без диалога. */
    suspend fun currentStatus(): NotificationPermissionStatus

    /** Запросить разрешение у системы и вернуть итог. */
    suspend fun requestPermission(): NotificationPermissionStatus

    /** Открыть системный экран настроек приложения. */
    fun openSystemSettings()
}
