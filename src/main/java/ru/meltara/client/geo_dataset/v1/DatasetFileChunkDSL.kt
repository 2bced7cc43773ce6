/*
 * Mutable builder for DatasetFileChunk, where any property left null becomes the field's default
 * (an empty array or 0) when build creates the message.
 */
package ru.meltara.client.geo_dataset.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class DatasetFileChunkDSL {
  public var `data`: ByteArray? = null

  public var offset: Long? = null

  public var totalBytes: Long? = null

  public fun build(): DatasetFileChunk {
    val msg = DatasetFileChunk.createPartial(
      data = data ?: ByteArray(0),
      offset = offset ?: 0L,
      totalBytes = totalBytes ?: 0L
    )

    if (!msg.isInitialized) {
      throw UninitializedMessageException(msg)
    }

    return msg
  }
}
