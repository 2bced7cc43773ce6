/*
 * Reads and updates notification preferences, and update returns the resulting preferences inside
 * a Result.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.NotificationPreferences

interface NotificationPreferencesRepository {
    suspend fun get(): Result<NotificationPreferences>
    suspend fun update(preferences: NotificationPreferences): Result<NotificationPreferences>
}
