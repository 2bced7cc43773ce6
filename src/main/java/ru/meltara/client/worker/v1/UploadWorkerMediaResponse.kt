/*
 * Holds the result of a media upload as a protobuf message and converts it to and from the wire
 * format. Fields that equal their default are left out of both requiredSize and serialize, so the
 * two agree. Tags that are not recognized are kept as unknown fields and written back after the
 * known ones. Instances are made only through the companion, whose deserialize reads tags until
 * the end of input.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public data class UploadWorkerMediaResponse private constructor(
    public val mediaRef: String,
    public val contentType: String,
    public val bytes: Long,
    public val sha256: String,
    public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = FULL_NAME

  /**
   * Computed once at construction, and each default-valued field adds 0; for example, with
   * mediaRef "" and bytes 0L, only the sizes of contentType, sha256 and the unknown fields are
   * counted.
   */
  override val requiredSize: Int = (if (mediaRef == "") 0 else DataSize.computeStringSize(1, mediaRef)) +
      (if (contentType == "") 0 else DataSize.computeStringSize(2, contentType)) +
      (if (bytes == 0L) 0 else DataSize.computeInt64Size(3, bytes)) +
      (if (sha256 == "") 0 else DataSize.computeStringSize(4, sha256)) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * Constant true, so nothing in this message can make a build check fail.
   */
  override val isInitialized: Boolean = true

  /**
   * Writes fields in number order 1 to 4 and skips the same defaults that requiredSize skips, so
   * the number of bytes written matches it.
   */
  override fun serialize(stream: CodedOutputStream) {
    if (mediaRef != "") {
      stream.writeString(1, mediaRef)
    }
    if (contentType != "") {
      stream.writeString(2, contentType)
    }
    if (bytes != 0L) {
      stream.writeInt64(3, bytes)
    }
    if (sha256 != "") {
      stream.writeString(4, sha256)
    }
    stream.writeUnknownFields(unknownFields)
  }

  override fun toString(): String = buildString {
    append("UploadWorkerMediaResponse")
    append("{")
    append("mediaRef")
    append("=")
    append(mediaRef.toString())
    append(", ")
    append("contentType")
    append("=")
    append(contentType.toString())
    append(", ")
    append("bytes")
    append("=")
    append(bytes.toString())
    append(", ")
    append("sha256")
    append("=")
    append(sha256.toString())
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields.toString())
    append("}")
  }

  public companion object : DefaultMessageCompanion<UploadWorkerMediaResponse> {
    private const val FULL_NAME: String = "aspan.worker.v1.UploadWorkerMediaResponse"

    override val fullName: String
        get() = FULL_NAME

    public override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<UploadWorkerMediaResponse>): UploadWorkerMediaResponse {
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensionBuilder: MessageExtensionsBuilder<UploadWorkerMediaResponse> = MessageExtensionsBuilder()
      // These start at their defaults, so a field absent from the input stays default, which
      // matches what serialize omits.
      var mediaRef: String = ""
      var contentType: String = ""
      var bytes: Long = 0
      var sha256: String = ""
      while (true) {
        // Tag is (field number << 3) | wire type; 0 marks the end of input.
        val tag_ = stream.readTag()
        // Each known tag pairs a field with its wire type: 10 is 1<<3|2 (length-delimited string),
        // 18 is field 2, 24 is 3<<3|0 (varint int64) and 34 is field 4; if a field appears more
        // than once, the last value read is kept.
        when (tag_) {
          0 -> return createPartial(mediaRef, contentType, bytes, sha256, unknownFields)
          10 -> mediaRef = stream.readString()
          18 -> contentType = stream.readString()
          24 -> bytes = stream.readInt64()
          34 -> sha256 = stream.readString()
          else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag_,
              extensionRegistry), unknownFields, extensionBuilder)) {
            // When the merge helper reports false, reading stops and the message is built from the
            // fields gathered so far.
            return createPartial(mediaRef, contentType, bytes, sha256, unknownFields)
          }
        }
      }
    }

    /**
     * Public replacement for the private constructor; every argument defaults to the value that
     * serialize omits.
     */
    public operator fun invoke(
      mediaRef: String = "",
      contentType: String = "",
      bytes: Long = 0L,
      sha256: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): UploadWorkerMediaResponse {
      val msg = UploadWorkerMediaResponse(mediaRef, contentType, bytes, sha256, unknownFields)
      return msg
    }

    public fun createPartial(
      mediaRef: String = "",
      contentType: String = "",
      bytes: Long = 0L,
      sha256: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): UploadWorkerMediaResponse {
      val msg = UploadWorkerMediaResponse(mediaRef, contentType, bytes, sha256, unknownFields)
      return msg
    }
  }
}
