/*
 * Converts notification preferences between the API object and the domain model by copying the
 * single newAvailableOrdersEnabled flag; JvmName sets the Java-facing class name for these
 * top-level functions.
 */
@file:JvmName("NotificationPreferencesRepositoryImplKt")

package ru.meltara.data.repository

import ru.meltara.api.notification.NotificationPreferencesDto
import ru.meltara.domain.model.NotificationPreferences

internal fun NotificationPreferencesDto.toDomain(): NotificationPreferences = NotificationPreferences(newAvailableOrdersEnabled = newAvailableOrdersEnabled)

internal fun NotificationPreferences.toDto(): NotificationPreferencesDto = NotificationPreferencesDto(newAvailableOrdersEnabled = newAvailableOrdersEnabled)
