/*
 * Reads and updates notification preferences through NotificationApi. Each call's Result passes
 * through mapAppFailure first, and only a success is then mapped to the domain model.
 */
package ru.meltara.data.repository

import ru.meltara.api.notification.NotificationApi
import ru.meltara.data.error.mapAppFailure
import ru.meltara.domain.model.NotificationPreferences
import ru.meltara.domain.repository.NotificationPreferencesRepository

class NotificationPreferencesRepositoryImpl(
    private val api: NotificationApi,
) : NotificationPreferencesRepository {
    override suspend fun get(): Result<NotificationPreferences> =
        api.getNotificationPreferences().mapAppFailure().map { it.toDomain() }

    /**
     * Returns the preferences decoded from the API response rather than echoing the argument.
     */
    override suspend fun update(preferences: NotificationPreferences): Result<NotificationPreferences> =
        api.updateNotificationPreferences(preferences.toDto()).mapAppFailure().map { it.toDomain() }
}
