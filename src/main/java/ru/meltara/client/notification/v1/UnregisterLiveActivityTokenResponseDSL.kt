/*
 * Builder for the fieldless response: build makes an empty message and checks isInitialized, which
 * always holds for this type.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class UnregisterLiveActivityTokenResponseDSL {
  public fun build(): UnregisterLiveActivityTokenResponse {
    val __msg = UnregisterLiveActivityTokenResponse.createPartial()
    if (!__msg.isInitialized) throw UninitializedMessageException(__msg)
    return __msg
  }
}
