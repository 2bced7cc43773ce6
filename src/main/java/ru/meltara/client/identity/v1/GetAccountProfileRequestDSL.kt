/*
 * Builds a GetAccountProfileRequest with no unknown fields through createPartial, returning it
 * once the isInitialized check passes.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetAccountProfileRequestDSL internal constructor() {
  public fun build(): GetAccountProfileRequest {
    val msg = GetAccountProfileRequest.createPartial()
    if (!msg.isInitialized) throw UninitializedMessageException(msg)
    return msg
  }
}
