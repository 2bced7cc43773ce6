package ru.meltara.domain.push

/**
 * Текущее разрешение на уведомления; [NotDetermined] = ещё не спрашивали.
 */
enum class NotificationPermissionStatus {
    Granted,
    Denied,
    /**
     * A new value makes the when in ensureGranted non-exhaustive.
     */
    NotDetermined,
}
