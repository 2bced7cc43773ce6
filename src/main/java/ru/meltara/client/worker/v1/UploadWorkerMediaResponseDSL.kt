/*
 * Mutable builder in which unset (null) properties become the message defaults when build passes
 * them to createPartial.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class UploadWorkerMediaResponseDSL {
  public var mediaRef: String? = null

  public var contentType: String? = null

  public var bytes: Long? = null

  public var sha256: String? = null

  public fun build(): UploadWorkerMediaResponse {
    val msg = UploadWorkerMediaResponse.createPartial(
      mediaRef ?: "",
      contentType ?: "",
      bytes ?: 0L,
      sha256 ?: "",
    )
    // This never throws here, since isInitialized is constant true.
    if (!msg.isInitialized) throw UninitializedMessageException(msg)
    return msg
  }
}
