/*
 * Carries one piece of a file's content as a protobuf message: the bytes, a starting offset and a
 * total size, with unknown fields preserved. Instances come only from the companion or from
 * deserialize. serialize writes only non-default fields, and requiredSize counts them the same
 * way. Because data is a ByteArray, equality and hashing are written by hand to compare contents
 * rather than array identity.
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

public data class DatasetFileChunk private constructor(
  public val `data`: ByteArray,
  public val offset: Long,
  public val totalBytes: Long,
  val unknownFields: List<UnknownField>
) : Message {
  override val fullName: String = FULL_NAME

  /**
   * For example, 4 data bytes at offset 300 need 1+1+4 = 6 bytes for field 1, plus 1 tag byte and
   * a 2-byte varint for field 2. That is 9 bytes in total, and a zero totalBytes adds nothing.
   */
  override val requiredSize: Int = run {
    var cached = 0
    cached += if (data.isEmpty())  0 else DataSize.computeByteArraySize(1, data)
    cached += if (offset == 0L)  0 else DataSize.computeInt64Size(2, offset)
    cached += if (totalBytes == 0L)  0 else DataSize.computeInt64Size(3, totalBytes)
    cached += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    cached
  }

  override val isInitialized: Boolean = true

  /**
   * An empty array and zero numbers are skipped, so a chunk at offset 0 carries no offset field
   * and decodes back to 0.
   */
  public override fun serialize(stream: CodedOutputStream) {
    if (data.isNotEmpty()) {
      stream.writeBytes(1, data)
    }

    if (offset != 0L) {
      stream.writeInt64(2, offset)
    }

    if (totalBytes != 0L) {
      stream.writeInt64(3, totalBytes)
    }

    stream.writeUnknownFields(unknownFields)
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DatasetFileChunk) return false

    // ByteArray equality is by reference, so contentEquals compares the bytes. contentHashCode
    // below keeps hashCode consistent with this.
    if (!data.contentEquals(other.data)) return false

    if (offset != other.offset) return false

    if (totalBytes != other.totalBytes) return false

    if (unknownFields != other.unknownFields) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = data.contentHashCode()
    result = 31 * result + offset.hashCode()
    result = 31 * result + totalBytes.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  public override fun toString(): String = buildString {
    append("DatasetFileChunk")
    append("{")
    append("data")
    append("=")
    append(data)
    append(", ")
    append("offset")
    append("=")
    append(offset)
    append(", ")
    append("totalBytes")
    append("=")
    append(totalBytes)
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields)
    append("}")
  }

  public companion object : DefaultMessageCompanion<DatasetFileChunk> {
    private const val FULL_NAME: String = "aspan.geo_dataset.v1.DatasetFileChunk"

    /**
     * The default array expression is evaluated on each call, so instances built with defaults
     * never share one array.
     */
    public operator fun invoke(
      `data`: ByteArray = ByteArray(0),
      offset: Long = 0L,
      totalBytes: Long = 0L,
      unknownFields: List<UnknownField> = emptyList()
    ): DatasetFileChunk = createPartial(
      data,
      offset,
      totalBytes,
      unknownFields
    )

    public fun createPartial(
      `data`: ByteArray = ByteArray(0),
      offset: Long = 0L,
      totalBytes: Long = 0L,
      unknownFields: List<UnknownField> = emptyList()
    ): DatasetFileChunk = DatasetFileChunk(
      data,
      offset,
      totalBytes,
      unknownFields
    )

    override val fullName: String
      get() = FULL_NAME

    override
        fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<DatasetFileChunk>):
        DatasetFileChunk {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<DatasetFileChunk>()
      var `data`: ByteArray = ByteArray(0)
      var offset: Long = 0
      var totalBytes: Long = 0
      // Tag 10 is field 1 length-delimited, 16 is field 2 as a varint and 24 is field 3 as a
      // varint. A 0 from readTag ends the message, and a false result from the unknown-field merge
      // also stops reading early.
      while(true) {
        val tag = stream.readTag()
        when(tag) {
          0 -> return createPartial(data, offset, totalBytes, unknownFields)
          10 -> {
            data = stream.readBytes()
          }
          16 -> {
            offset = stream.readInt64()
          }
          24 -> {
            totalBytes = stream.readInt64()
          }
          else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry),
              unknownFields, extensionBuilder)) {
            return createPartial(data, offset, totalBytes, unknownFields)
          }
        }
      }
    }
  }
}
