/*
 * Offers a mutable builder in which each unset property stays null until build.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class RegisterDeviceTokenRequestDSL internal constructor() {
  public var appId: PushAppId? = null

  public var deviceId: String? = null

  public var fcmToken: String? = null

  public var platform: PushPlatform? = null

  public var apnsTopic: String? = null

  public var apnsSandbox: Boolean? = null

  /**
   * Replaces each null property with the default used by the message constructor, then checks
   * isInitialized before returning.
   */
  public fun build(): RegisterDeviceTokenRequest {
     val msg = RegisterDeviceTokenRequest.createPartial(
          appId ?: PushAppId.PushAppIdUnspecified,
          deviceId ?: "",
          fcmToken ?: "",
          platform ?: PushPlatform.PushPlatformUnspecified,
          apnsTopic ?: "",
          apnsSandbox ?: false
        )
     if(!msg.isInitialized) throw UninitializedMessageException(msg)
     return msg
  }
}
