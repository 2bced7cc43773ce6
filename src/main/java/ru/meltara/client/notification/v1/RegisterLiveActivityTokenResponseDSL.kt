/*
 * Builds a RegisterLiveActivityTokenResponse with no fields set, and throws
 * UninitializedMessageException if the result reports it is not initialized.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class RegisterLiveActivityTokenResponseDSL {
  public fun build(): RegisterLiveActivityTokenResponse {
    val msg = RegisterLiveActivityTokenResponse.createPartial(
  	    )

    if(!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
