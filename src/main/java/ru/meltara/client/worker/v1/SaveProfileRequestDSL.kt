/*
 * A mutable builder: build passes profile to createPartial and throws
 * UninitializedMessageException when the result reports isInitialized false.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class SaveProfileRequestDSL() {
  var profile: DriverProfile? = null

  fun build(): SaveProfileRequest {
    val msg = SaveProfileRequest.createPartial(profile)
    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
