/*
 * Provides a mutable builder that turns an optional preferences value into a response and rejects
 * one whose nested message is not initialized.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class UpdateNotificationPreferencesResponseDSL {
    public var preferences: NotificationPreferences? = null

    public fun build(): UpdateNotificationPreferencesResponse {
        val msg = UpdateNotificationPreferencesResponse.createPartial(
            preferences = preferences,
        )

        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
