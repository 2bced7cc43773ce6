/*
 * Loads notification preferences from their repository and returns its Result without inspecting
 * or transforming it.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.NotificationPreferences
import ru.meltara.domain.repository.NotificationPreferencesRepository

class GetNotificationPreferencesUseCase(private val repository: NotificationPreferencesRepository) {
    suspend operator fun invoke(): Result<NotificationPreferences> = repository.get()
}
