/*
 * Mutable builder for LogoutRequest in which a null refreshToken is built as the empty string, the
 * same as an explicitly empty one.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class LogoutRequestDSL {
  /**
   * Refresh-токен для инвалидации
   */
  var refreshToken: String? = null

  fun build(): LogoutRequest {
    val msg = LogoutRequest.createPartial(refreshToken ?: "")
    return if (msg.isInitialized) msg else throw UninitializedMessageException(msg)
  }
}
