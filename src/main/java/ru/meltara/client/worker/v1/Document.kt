/*
 * Holds a message with two string fields plus fields that were not recognised, and converts it to
 * and from bytes. serialize writes field 1, then field 2, then the unknown fields, and
 * requiredSize computes the same byte count when the object is built. The companion's deserialize
 * reads tags in a loop and builds the result through createPartial once it sees tag 0.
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

/**
 * Документ
 *
 * @property kind Вид документа
 * @property uri URI документа
 */
data class Document private constructor(
  val kind: String,
  val uri: String,
  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * Empty strings are not written, so a default Document emits only its unknown fields. On
   * reading, absent fields fall back to the empty-string defaults in deserialize.
   */
  override fun serialize(stream: CodedOutputStream) {
    if(kind.isNotEmpty()) {
      stream.writeString(1, kind)
    }
    if(uri.isNotEmpty()) {
      stream.writeString(2, uri)
    }

    stream.writeUnknownFields(unknownFields)
  }

  override val fullName: String
    get() = Document.fullName

  /**
   * Computed once at construction using the same empty-string skips as serialize. The two must
   * stay in step, or the announced size would not match the bytes written.
   */
  override val requiredSize: Int = run {
    var result = 0
    
    if(kind.isNotEmpty()) {
      result += DataSize.computeStringSize(1, kind)
    }
    if(uri.isNotEmpty()) {
      result += DataSize.computeStringSize(2, uri)
    }

    result += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    result
  }

  /**
   * Constant true because neither string field is required, so DocumentDSL.build's check passes
   * for every Document.
   */
  override val isInitialized: Boolean = true

  override fun serialize(): ByteArray {
    return super.serialize()
  }

  override fun equals(other: Any?): Boolean {
    if(other === this) return true
    if(other !is Document) return false

		if(kind != other.kind) {
      return false
    }
		if(uri != other.uri) {
      return false
    }
		if(unknownFields != other.unknownFields) {
      return false
    }
    return true
  }

  /**
   * Folds the same three fields that equals compares, using factor 31, so equal documents produce
   * equal hashes.
   */
  override fun hashCode(): Int {
    var result = kind.hashCode()

    result = result * 31 + uri.hashCode()
    result = result * 31 + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("Document")
    append("{")
append("kind").append("=").append(kind.toString())
append(", ").append("uri").append("=").append(uri.toString())
append(", ").append("unknownFields").append("=").append(unknownFields.toString())
    append("}")
  }

  companion object : DefaultMessageCompanion<Document> {
    override val fullName: String = "aspan.worker.v1.Document"

    operator fun invoke(
      kind: String = "",
      uri: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): Document = Document(
      kind = kind,
      uri = uri,
      unknownFields = unknownFields,
    )

    fun createPartial(
      kind: String = "",
      uri: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ) = Document(
      kind = kind,
      uri = uri,
      unknownFields = unknownFields,
    )

    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<Document>): Document {
      val unknownFields = mutableListOf<UnknownField>()
      val extensions = MessageExtensionsBuilder<Document>()
      var kind = ""
      var uri = ""

      while(true) {
        // A tag packs the field number and wire type as number*8+type. So 10 is field 1 and 18 is
        // field 2, both with length-delimited type 2. Tag 0 signals the end of input.
        when(val tag = stream.readTag()) {
          0 -> return createPartial(
            kind = kind,
            uri = uri,
            unknownFields = unknownFields,
          )
          10 -> kind = stream.readString()
          18 -> uri = stream.readString()
          else -> if(!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensions)) {
          // Reached when merging an unrecognised tag reports false. Decoding then stops and
          // returns the fields read so far.
          return createPartial(
            kind = kind,
            uri = uri,
            unknownFields = unknownFields,
          )
        }
        }
      }
    }
  }
}
