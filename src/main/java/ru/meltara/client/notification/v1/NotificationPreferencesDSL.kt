/*
 * Mutable builder for NotificationPreferences. A flag left null counts as unset and becomes false
 * when build creates the immutable message.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class NotificationPreferencesDSL {
  var newAvailableOrdersEnabled: kotlin.Boolean? = null

  fun build(): NotificationPreferences {
    val msg = NotificationPreferences.createPartial(
      newAvailableOrdersEnabled = newAvailableOrdersEnabled ?: false,
    )

    if(!msg.isInitialized) throw UninitializedMessageException(msg)

    return msg
  }
}
