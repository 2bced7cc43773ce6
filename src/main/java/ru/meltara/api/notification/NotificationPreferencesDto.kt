package ru.meltara.api.notification

/**
 * The whole object is sent on update, and the returned copy is the stored result.
 */
data class NotificationPreferencesDto(
  /** Enables push notifications about newly available orders. */
  val newAvailableOrdersEnabled: Boolean,
)
