/*
 * Defines a protobuf message that carries a content-type string and a byte payload, and handles
 * its wire encoding, decoding, equality and text form. Instances come from the companion's invoke
 * or createPartial, from copy, or from the DSL builder. serialize and requiredSize follow the same
 * rule: a field is written only when it differs from its default (empty string, empty array). The
 * companion's deserialize reads tags in a loop, fills local variables and keeps unrecognised
 * fields in unknownFields, so they are written back out on serialization.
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
 * The constructor is private, so callers get instances only through the companion's invoke or
 * createPartial, or through copy. unknownFields holds the wire fields that this type has no
 * property for.
 */
public class UploadAccountMediaChunk private constructor(
    public val contentType: String,
    public val `data`: ByteArray,
    public val unknownFields: List<UnknownField>,
) : Message {
  override val fullName:
      String
    get() = FULL_NAME

  /**
   * Computed once, when the instance is built. Each default-valued field adds 0 bytes. Otherwise a
   * field costs its tag, its length and its content: a 9-character ASCII contentType takes 1 + 1 +
   * 9 = 11 bytes. This must match exactly what serialize(stream) writes.
   */
  override val requiredSize: Int = run {
    val contentTypeSize: Int = if (this.contentType == "") 0 else DataSize.computeStringSize(1,
        this.contentType)
    var dataSize: Int =  if (this.`data`.isEmpty()) 0 else DataSize.computeByteArraySize(2,
        this.`data`)

    val unknownFieldsSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    contentTypeSize + dataSize + unknownFieldsSize
  }

  override val isInitialized: Boolean = true

  override fun serialize(): ByteArray = super.serialize()

  /**
   * Writes field 1, then field 2, then unknownFields last. It applies the same skip-if-default
   * tests as requiredSize, so the size computed earlier stays accurate.
   */
  override fun serialize(stream: CodedOutputStream) {
      if (this.contentType != "") stream.writeString(field = 1, value = this.contentType)
      if (!this.`data`.isEmpty()) stream.writeBytes(field = 2, value = this.`data`)
        stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true

    // The ByteArray is compared with contentEquals because == on arrays compares identity, and two
    // decoded copies of the same payload would otherwise be unequal.
    return (other is UploadAccountMediaChunk && other.contentType == this.contentType && other.`data`.contentEquals(this.`data`) && other.unknownFields == this.unknownFields)
}

  override fun hashCode(): Int {
    var result = contentType.hashCode()
    // contentHashCode matches the contentEquals used in equals, so equal payloads hash alike.
    result = result * 31 + `data`.contentHashCode()
    result = result * 31 + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("UploadAccountMediaChunk")
    append("{")
    append("contentType")
    append("=")
    append(contentType.toString())
    append(", ")
    append("data")
    append("=")
    append(`data`.toString())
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
    contentType: String = this.contentType,
    `data`: ByteArray = this.`data`,
    unknownFields: List<UnknownField> = this.unknownFields,
  ):
      UploadAccountMediaChunk = UploadAccountMediaChunk(
      contentType = contentType,
      `data` = `data`,
      unknownFields = unknownFields,
  )

  /**
   * Contains the default values for all fields in aspan.identity.v1.UploadAccountMediaChunk
   */
  public companion object : DefaultMessageCompanion<UploadAccountMediaChunk> {
    override val fullName: String
      get() = FULL_NAME

    /**
     * Returns an instance with default values.
     */
    public operator fun invoke(
      contentType: String = "",
      `data`: ByteArray = ByteArray(0),
      unknownFields: List<UnknownField> = emptyList(),
    ): UploadAccountMediaChunk = UploadAccountMediaChunk(
        contentType = contentType,
        `data` = `data`,
        unknownFields = unknownFields,
    )

    /**
     * Returns a partial message (that may not be initialized).
     *
     * Defaults to message defaults if not provided.
     */
    public fun createPartial(
      contentType: String = "",
      `data`: ByteArray = ByteArray(0),
      unknownFields: List<UnknownField> = emptyList(),
    ): UploadAccountMediaChunk = UploadAccountMediaChunk(
        contentType = contentType,
        `data` = `data`,
        unknownFields = unknownFields,
    )

    override fun deserialize(stream: CodedInputStream): UploadAccountMediaChunk = super.deserialize(stream)

    override fun deserialize(data: ByteArray): UploadAccountMediaChunk = super.deserialize(data)

    override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<UploadAccountMediaChunk>): UploadAccountMediaChunk = super.deserialize(data, extensionRegistry)

    override fun parse(stream: CodedInputStream): UploadAccountMediaChunk = super.parse(stream)

    override fun parse(stream: InputStream): UploadAccountMediaChunk = super.parse(stream)

    override fun stream(`value`: UploadAccountMediaChunk): InputStream = super.stream(value)

    // Starts every field at its default and overwrites it as tags arrive. If a field appears more
    // than once, the last value read is the one kept.
    override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<UploadAccountMediaChunk>,
    ): UploadAccountMediaChunk {
      var contentType: String = ""

      var `data`: ByteArray = ByteArray(0)

      val unknownFields = mutableListOf<UnknownField>()
      val extensionsBuilder = MessageExtensionsBuilder<UploadAccountMediaChunk>()
      while (true) {
        val tag = stream.readTag()
        when(tag) {
          // A tag of 0 ends the loop. The message is built from whatever has been read so far, and
          // fields that never appeared keep their defaults.
          0 -> return createPartial(
              contentType, `data`, unknownFields)
          // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2). Tag 18 below is
          // field 2 with the same wire type.
          10 -> contentType =
                stream.readString()
          18 -> `data` =
                stream.readBytes()
          else -> {
            val unknownFieldOrExtension = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            // Any other tag is handed to the unknown-field reader. When the merge helper returns
            // false, parsing stops and the fields gathered so far are returned.
            if (!mergeUnknownFieldOrExtension(unknownFieldOrExtension, unknownFields, extensionsBuilder))
                return UploadAccountMediaChunk(
              contentType = contentType,
              `data` = `data`,
              unknownFields = unknownFields
            )
          }
        }
      }
    }
    private const val FULL_NAME: String = "aspan.identity.v1.UploadAccountMediaChunk"
  }
}
