/*
 * Builds a response from a mutable preferences property; leaving it null keeps the field unset,
 * and build throws UninitializedMessageException when set preferences are not initialized.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetNotificationPreferencesResponseDSL() {
  /**
   * Field definition.
   */
  public var preferences: NotificationPreferences? = null

  public fun build(): GetNotificationPreferencesResponse {
    val msg = GetNotificationPreferencesResponse.createPartial(
        preferences = preferences,
    )

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
}}
