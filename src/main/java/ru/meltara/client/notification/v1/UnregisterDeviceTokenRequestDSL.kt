/*
 * Builder for UnregisterDeviceTokenRequest: unset fields stay null and build swaps each null for
 * the message default, so an untouched builder yields a request with an unspecified app id and
 * empty strings.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class UnregisterDeviceTokenRequestDSL {
  public var appId: PushAppId? = null

  public var deviceId: String? = null

  public var fcmToken: String? = null


  public fun build(): UnregisterDeviceTokenRequest {
    val msg = UnregisterDeviceTokenRequest.createPartial(
	      appId = appId ?: PushAppId.PushAppIdUnspecified,
	      deviceId = deviceId ?: "",
	      fcmToken = fcmToken ?: "",
  	    )

    if(!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
