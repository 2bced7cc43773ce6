/*
 * Builder for LogoutResponse with nothing to set; build always returns a message with no unknown
 * fields.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class LogoutResponseDSL {
  fun build(): LogoutResponse {
    val msg = LogoutResponse.createPartial()
    return if (msg.isInitialized) msg else throw UninitializedMessageException(msg)
  }
}
