/*
 * Builds an empty GetDriverEarningsRequest; the initialization check never throws, because that
 * message is always initialized.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetDriverEarningsRequestDSL {
  public fun build(): GetDriverEarningsRequest {
    val msg = GetDriverEarningsRequest.createPartial()

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
