/*
 * Mutable builder for a RegisterLiveActivityTokenRequest: callers set any subset of the nullable
 * fields, then build fills each unset one with its default and creates the message.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class RegisterLiveActivityTokenRequestDSL {
  public var appId: PushAppId? = null

  public var deviceId: String? = null

  public var jobId: String? = null

  public var activityToken: String? = null

  public var apnsTopic: String? = null

  public var apnsSandbox: Boolean? = null


  public fun build(): RegisterLiveActivityTokenRequest {
    // Null maps to the default, so leaving apnsSandbox unset gives false, the same as setting it
    // to false.
    val msg = RegisterLiveActivityTokenRequest.createPartial(
	      appId = appId ?: PushAppId.PushAppIdUnspecified,
	      deviceId = deviceId ?: "",
	      jobId = jobId ?: "",
	      activityToken = activityToken ?: "",
	      apnsTopic = apnsTopic ?: "",
	      apnsSandbox = apnsSandbox ?: false,
  	    )

    if(!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
