/*
 * Holds whether notifications about newly available orders are switched on.
 */
package ru.meltara.domain.model

data class NotificationPreferences(
    val newAvailableOrdersEnabled: Boolean,
)
