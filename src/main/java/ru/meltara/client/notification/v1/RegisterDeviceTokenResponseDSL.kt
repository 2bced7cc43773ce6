/*
 * Builds an empty response through createPartial and throws UninitializedMessageException if
 * isInitialized reports false.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

/**
 * The RegisterDeviceTokenResponse builder DSL class.
 */
public class RegisterDeviceTokenResponseDSL() {
  /** Build the message. */
  public fun build(): RegisterDeviceTokenResponse {
    val msg = RegisterDeviceTokenResponse.createPartial()

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
