/*
 * Builds an empty DeleteAccountResponse through createPartial; the check passes because
 * isInitialized is fixed at true.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class DeleteAccountResponseDSL internal constructor() {
  public fun build(): DeleteAccountResponse {
    val msg = DeleteAccountResponse.createPartial()
    if (!msg.isInitialized) throw UninitializedMessageException(msg)
    return msg
  }
}
