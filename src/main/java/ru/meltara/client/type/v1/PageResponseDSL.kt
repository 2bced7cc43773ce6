/*
 * Builds a PageResponse from a nullable token, using an empty string when it is unset, then checks
 * isInitialized.
 */
package ru.meltara.client.type.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class PageResponseDSL {
  var nextPageToken: String? = null

  fun build(): PageResponse {
    val msg = PageResponse.createPartial(nextPageToken ?: "")
    if (!msg.isInitialized) throw UninitializedMessageException(msg)
    return msg
  }
}
