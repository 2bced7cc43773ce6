/*
 * Collects an optional mediaRef and builds the request, turning null into the empty default so an
 * unset DSL field encodes nothing.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class GetAccountMediaRequestDSL internal constructor() {
  public var mediaRef: String? = null

  public fun build(): GetAccountMediaRequest {
    val msg = GetAccountMediaRequest.createPartial(mediaRef = mediaRef ?: "")
    if (!msg.isInitialized) throw UninitializedMessageException(msg)
    return msg
  }
}
