/*
 * Builds an empty GetProfileRequest. Since isInitialized is always true for it, the check in build
 * never throws.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class GetProfileRequestDSL {
  fun build(): GetProfileRequest {
        val msg = GetProfileRequest.createPartial()

        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
      }
}
