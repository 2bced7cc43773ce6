/*
 * A mutable builder for SaveProfileResponse: an unset requiresResubmit becomes false, and build
 * throws UninitializedMessageException when the built message reports isInitialized false.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class SaveProfileResponseDSL() {
  var verification: Verification? = null

  var requiresResubmit: Boolean? = null

  fun build(): SaveProfileResponse {
    val msg = SaveProfileResponse.createPartial(
        verification =  verification,
        requiresResubmit =  requiresResubmit ?: false
    )
    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }
    return msg
  }
}
