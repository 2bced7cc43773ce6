/*
 * Defines a protobuf message with four fields (mediaRef, contentType, a Long byte count and a
 * sha256 string) plus any unrecognised wire fields. It provides encoding, decoding, equality and a
 * text form. The requiredSize initializer and serialize(stream) use the same tests to skip default
 * values (empty strings and 0L), so the precomputed size always agrees with the bytes written. The
 * companion's deserialize walks the tag stream, stores each known field in a local variable and
 * builds the result once the input ends. Unrecognised tags go into unknownFields, so they survive
 * a decode-and-encode round trip.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import java.io.InputStream

/**
 * The private constructor means callers get instances only through the companion's invoke or
 * createPartial, or through copy. None of these check the field values.
 */
public class UploadAccountMediaResponse private constructor(
    public val mediaRef: String,
    public val contentType: String,
    public val bytes: Long,
    public val sha256: String,
    public val unknownFields: List<UnknownField>,
) : Message {
  override val fullName:
      String
    get() = FULL_NAME

  /**
   * Evaluated once at construction. A default-valued field contributes 0. A string field costs its
   * tag byte, a length varint and its UTF-8 bytes, so an empty mediaRef adds nothing and a
   * 64-character hex sha256 adds 1 + 1 + 64 = 66.
   */
  override val requiredSize: Int = run {
    val mediaRefSize: Int = if (this.mediaRef == "") 0 else DataSize.computeStringSize(1,
        this.mediaRef)
    val contentTypeSize: Int = if (this.contentType == "") 0 else DataSize.computeStringSize(2,
        this.contentType)
    // The int64 field is a varint. A bytes value of 1000 costs 1 tag byte and 2 value bytes, 3 in
    // all, while any negative value takes 10 value bytes.
    val bytesSize: Int = if (this.bytes == 0L) 0 else DataSize.computeInt64Size(3, this.bytes)
    val sha256Size: Int = if (this.sha256 == "") 0 else DataSize.computeStringSize(4, this.sha256)

    val unknownFieldsSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    mediaRefSize + contentTypeSize + bytesSize + sha256Size + unknownFieldsSize
  }

  override val isInitialized: Boolean = true

  override fun serialize(): ByteArray = super.serialize()

  /**
   * Fields are written in field-number order 1 to 4, then unknownFields. The default tests here
   * must match those in requiredSize, or the precomputed size would be wrong.
   */
  override fun serialize(stream: CodedOutputStream) {
      if (this.mediaRef != "") stream.writeString(field = 1, value = this.mediaRef)
      if (this.contentType != "") stream.writeString(field = 2, value = this.contentType)
      if (this.bytes != 0L) stream.writeInt64(field = 3, value = this.bytes)
      if (this.sha256 != "") stream.writeString(field = 4, value = this.sha256)
        stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true

    // Every field is compared by value, and unknownFields is compared too, so two messages that
    // differ only in unrecognised wire data are not equal.
    return (other is UploadAccountMediaResponse && other.mediaRef == this.mediaRef && other.contentType == this.contentType && other.bytes == this.bytes && other.sha256 == this.sha256 && other.unknownFields == this.unknownFields)
}

  override fun hashCode(): Int {
    var result = mediaRef.hashCode()
    result = result * 31 + contentType.hashCode()
    // The Long is hashed through its boxed hashCode, which folds the high and low 32 bits
    // together.
    result = result * 31 + bytes.hashCode()
    result = result * 31 + sha256.hashCode()
    result = result * 31 + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("UploadAccountMediaResponse")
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

  /**
   * Returns a copy with the provided values.
   *
   */
  public fun copy(
    mediaRef: String = this.mediaRef,
    contentType: String = this.contentType,
    bytes: Long = this.bytes,
    sha256: String = this.sha256,
    unknownFields: List<UnknownField> = this.unknownFields,
  ):
      UploadAccountMediaResponse = UploadAccountMediaResponse(
      mediaRef = mediaRef,
      contentType = contentType,
      bytes = bytes,
      sha256 = sha256,
      unknownFields = unknownFields,
  )

  /**
   * Contains the default values for all fields in aspan.identity.v1.UploadAccountMediaResponse
   */
  public companion object : DefaultMessageCompanion<UploadAccountMediaResponse> {
    override val fullName: String
      get() = FULL_NAME

    /**
     * Returns an instance with default values.
     */
    public operator fun invoke(
      mediaRef: String = "",
      contentType: String = "",
      bytes: Long = 0L,
      sha256: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): UploadAccountMediaResponse = UploadAccountMediaResponse(
        mediaRef = mediaRef,
        contentType = contentType,
        bytes = bytes,
        sha256 = sha256,
        unknownFields = unknownFields,
    )

    /**
     * Returns a partial message (that may not be initialized).
     *
     * Defaults to message defaults if not provided.
     */
    public fun createPartial(
      mediaRef: String = "",
      contentType: String = "",
      bytes: Long = 0L,
      sha256: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): UploadAccountMediaResponse = UploadAccountMediaResponse(
        mediaRef = mediaRef,
        contentType = contentType,
        bytes = bytes,
        sha256 = sha256,
        unknownFields = unknownFields,
    )

    override fun deserialize(stream: CodedInputStream): UploadAccountMediaResponse = super.deserialize(stream)

    override fun deserialize(data: ByteArray): UploadAccountMediaResponse = super.deserialize(data)

    override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<UploadAccountMediaResponse>): UploadAccountMediaResponse = super.deserialize(data, extensionRegistry)

    override fun parse(stream: CodedInputStream): UploadAccountMediaResponse = super.parse(stream)

    override fun parse(stream: InputStream): UploadAccountMediaResponse = super.parse(stream)

    override fun stream(`value`: UploadAccountMediaResponse): InputStream = super.stream(value)

    // Each field starts at its default and is overwritten when its tag appears. A repeated tag
    // replaces the earlier value, so the last one read wins.
    override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<UploadAccountMediaResponse>,
    ): UploadAccountMediaResponse {
      var mediaRef: String = ""

      var contentType: String = ""

      var bytes: Long = 0L

      var sha256: String = ""

      val unknownFields = mutableListOf<UnknownField>()
      val extensionsBuilder = MessageExtensionsBuilder<UploadAccountMediaResponse>()
      while (true) {
        val tag = stream.readTag()
        when(tag) {
          // A tag of 0 ends the loop. The message is built from the values read so far, and any
          // field never seen stays at its default.
          0 -> return createPartial(
              mediaRef, contentType, bytes, sha256, unknownFields)
          // Tags 10, 18 and 34 are fields 1, 2 and 4 with the length-delimited wire type, computed
          // as field << 3 | 2 (for example 4 << 3 | 2 = 34).
          10 -> mediaRef =
                stream.readString()
          18 -> contentType =
                stream.readString()
          // Tag 24 is field 3 with the varint wire type (3 << 3 | 0), which readInt64 decodes.
          24 -> bytes =
                stream.readInt64()
          34 -> sha256 =
                stream.readString()
          else -> {
            val unknownFieldOrExtension = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            // Any other tag goes to the unknown-field reader. If the merge helper returns false,
            // decoding stops early and returns the fields gathered up to that point.
            if (!mergeUnknownFieldOrExtension(unknownFieldOrExtension, unknownFields, extensionsBuilder))
                return UploadAccountMediaResponse(
              mediaRef = mediaRef,
              contentType = contentType,
              bytes = bytes,
              sha256 = sha256,
              unknownFields = unknownFields
            )
          }
        }
      }
    }
    private const val FULL_NAME: String = "aspan.identity.v1.UploadAccountMediaResponse"
  }
}
