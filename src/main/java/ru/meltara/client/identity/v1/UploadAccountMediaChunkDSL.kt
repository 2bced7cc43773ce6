/*
 * Collects optional field values and builds an UploadAccountMediaChunk, replacing any field left
 * null with its empty default. The isInitialized check never throws here, because that property is
 * always true.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class UploadAccountMediaChunkDSL {
  public var contentType: String? = null

  public var `data`: ByteArray? = null

  public fun build(): UploadAccountMediaChunk {
    val contentType = contentType ?: ""
    val `data` = `data` ?: ByteArray(0)
    val message = UploadAccountMediaChunk.createPartial(
      contentType = contentType,
      `data` = `data`
    )
    if (!message.isInitialized) throw UninitializedMessageException(message)
    return message
  }
}
