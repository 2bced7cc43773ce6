/*
 * Holds one dataset file entry as an immutable protobuf message: a path, a hash string, a byte
 * count and a component string, plus any unrecognised fields kept as read. The constructor is
 * private, so instances come from the companion's invoke, createPartial or deserialize.
 * requiredSize and serialize must skip exactly the same default-valued fields so that the
 * precomputed size matches the bytes written. Unknown fields gathered while decoding are written
 * back by serialize, so they survive a read-write round trip.
 */
package ru.meltara.client.geo_dataset.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public data class DatasetFile private constructor(
  public val relativePath: String,
  public val sha256: String,
  public val bytes: Long,
  public val component: String,
  val unknownFields: List<UnknownField>
) : Message {
  override val fullName: String = FULL_NAME

  /**
   * Computed once at construction, and each non-default field costs its tag plus its payload. For
   * example, relativePath "a/b" takes 1 tag byte, 1 length byte and 3 content bytes, which makes 5
   * bytes.
   */
  override val requiredSize: Int = run {
    var cached = 0
    cached += if (relativePath == "")  0 else DataSize.computeStringSize(1, relativePath)
    cached += if (sha256 == "")  0 else DataSize.computeStringSize(2, sha256)
    cached += if (bytes == 0L)  0 else DataSize.computeInt64Size(3, bytes)
    cached += if (component == "")  0 else DataSize.computeStringSize(4, component)
    cached += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    cached
  }

  override val isInitialized: Boolean = true

  /**
   * Fields that hold their default value are omitted, matching requiredSize, and deserialize
   * restores the same defaults when they are absent.
   */
  public override fun serialize(stream: CodedOutputStream) {
    if (relativePath != "") {
      stream.writeString(1, relativePath)
    }

    if (sha256 != "") {
      stream.writeString(2, sha256)
    }

    if (bytes != 0L) {
      stream.writeInt64(3, bytes)
    }

    if (component != "") {
      stream.writeString(4, component)
    }

    stream.writeUnknownFields(unknownFields)
  }

  /**
   * Every field is compared, unknownFields included, so two messages that differ only in preserved
   * unknown data are unequal. hashCode mixes the same fields, so equal messages hash alike.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DatasetFile) return false

    if (relativePath != other.relativePath) return false

    if (sha256 != other.sha256) return false

    if (bytes != other.bytes) return false

    if (component != other.component) return false

    if (unknownFields != other.unknownFields) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = relativePath.hashCode()
    result = 31 * result + sha256.hashCode()
    result = 31 * result + bytes.hashCode()
    result = 31 * result + component.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  public override fun toString(): String = buildString {
    append("DatasetFile")
    append("{")
    append("relativePath")
    append("=")
    append(relativePath)
    append(", ")
    append("sha256")
    append("=")
    append(sha256)
    append(", ")
    append("bytes")
    append("=")
    append(bytes)
    append(", ")
    append("component")
    append("=")
    append(component)
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields)
    append("}")
  }

  public companion object : DefaultMessageCompanion<DatasetFile> {
    private const val FULL_NAME: String = "aspan.geo_dataset.v1.DatasetFile"

    /**
     * Every parameter defaults to the field's default value, so DatasetFile() yields an empty
     * message. The call just forwards to createPartial.
     */
    public operator fun invoke(
      relativePath: String = "",
      sha256: String = "",
      bytes: Long = 0L,
      component: String = "",
      unknownFields: List<UnknownField> = emptyList()
    ): DatasetFile = createPartial(
      relativePath,
      sha256,
      bytes,
      component,
      unknownFields
    )

    public fun createPartial(
      relativePath: String = "",
      sha256: String = "",
      bytes: Long = 0L,
      component: String = "",
      unknownFields: List<UnknownField> = emptyList()
    ): DatasetFile = DatasetFile(
      relativePath,
      sha256,
      bytes,
      component,
      unknownFields
    )

    override val fullName: String
      get() = FULL_NAME

    override
        fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<DatasetFile>): DatasetFile {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<DatasetFile>()
      var relativePath: String = ""
      var sha256: String = ""
      var bytes: Long = 0
      var component: String = ""
      // Each tag is the field number shifted left by three plus the wire type. So 10 is field 1
      // length-delimited, 18 is field 2, 24 is field 3 as a varint and 34 is field 4. A tag of 0
      // from readTag ends the message.
      while(true) {
        val tag = stream.readTag()
        when(tag) {
          0 -> return createPartial(relativePath, sha256, bytes, component, unknownFields)
          // If a field repeats in the stream, the later value overwrites the earlier one, so the
          // last occurrence wins.
          10 -> {
            relativePath = stream.readString()
          }
          18 -> {
            sha256 = stream.readString()
          }
          24 -> {
            bytes = stream.readInt64()
          }
          34 -> {
            component = stream.readString()
          }
          else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry),
              unknownFields, extensionBuilder)) {
            // If the merge helper reports false, reading stops and the fields decoded so far are
            // returned.
            return createPartial(relativePath, sha256, bytes, component, unknownFields)
          }
        }
      }
    }
  }
}
