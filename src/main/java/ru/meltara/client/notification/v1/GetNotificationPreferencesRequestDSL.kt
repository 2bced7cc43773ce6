/*
 * Builds a request that has no fields to set; because the request always reports itself
 * initialized, the check in build never throws.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetNotificationPreferencesRequestDSL() {
  public fun build(): GetNotificationPreferencesRequest {
    val msg = GetNotificationPreferencesRequest.createPartial()

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
}}
