/*
 * Mutable builder: leaving preferences null keeps the field absent, and build throws
 * UninitializedMessageException when the set preferences report themselves not initialized.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class UpdateNotificationPreferencesRequestDSL {
  /**
   * Настройки.
   */
  public var preferences: NotificationPreferences? = null

  public fun build(): UpdateNotificationPreferencesRequest {
    val __msg = UpdateNotificationPreferencesRequest.createPartial(preferences = preferences)
    if (!__msg.isInitialized) throw UninitializedMessageException(__msg)
    return __msg
  }
}
