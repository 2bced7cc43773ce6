/*
 * Builds a PageRequest from nullable properties, turning any left unset into 0 or an empty string
 * before calling createPartial.
 */
package ru.meltara.client.type.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class PageRequestDSL {
  var pageSize: Int? = null

  var pageToken: String? = null

  fun build(): PageRequest {
    val msg = PageRequest.createPartial(pageSize ?: 0, pageToken ?: "")
    if (!msg.isInitialized) throw UninitializedMessageException(msg)
    return msg
  }
}
