/*
 * Hands the given notification preferences to the repository's update and returns its result,
 * which carries the preferences the repository gives back.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.NotificationPreferences
import ru.meltara.domain.repository.NotificationPreferencesRepository

class UpdateNotificationPreferencesUseCase(
    private val repository: NotificationPreferencesRepository,
) {
    suspend operator fun invoke(preferences: NotificationPreferences): Result<NotificationPreferences> = repository.update(preferences)
}
