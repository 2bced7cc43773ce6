/*
 * Builds an empty UnregisterDeviceTokenResponse through createPartial; the isInitialized check
 * cannot fail here because that message reports true unconditionally.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * DSL builder for the [UnregisterDeviceTokenResponse] message.
 *
 * @see UnregisterDeviceTokenResponse
 */
public class UnregisterDeviceTokenResponseDSL {

    public fun build(): UnregisterDeviceTokenResponse {
        val msg = UnregisterDeviceTokenResponse.createPartial()

        if (!msg.isInitialized) {
            throw UninitializedMessageException(msg)
        }

        return msg
    }
}
