/*
 * Holds a repeated list of Document messages as protobuf field 1 and converts it to and from the
 * wire format. The companion's deserialize reads tags until input ends, collecting documents and
 * unrecognized fields, then builds the message through createPartial. Serialize writes the
 * documents first and the preserved unknown fields after them. Size and initialization are fixed
 * at construction from the lists, so a changed message comes from copy or the companion invoke.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

class GetDocumentsResponse private constructor(val `documentsList`: List<Document>, val
              unknownFields: List<UnknownField> = emptyList()): Message {
  /**
   * Computed once at construction: each document's size without its tag, plus one tag per element.
   * The field 1 tag takes one byte, so three documents whose sizes without tag are 4, 6 and 10
   * give 20 + 3 = 23, before unknown fields are added.
   */
  override val requiredSize: Int = run {
    val messageSize = if (this.documentsList.isEmpty()) {
      0
    } else {
      var _messageSize = 0
      for (item1 in this.documentsList) {
        _messageSize += DataSize.computeMessageSizeNoTag(item1)
      }
      val tagSize = DataSize.computeTagSize(1)
      _messageSize + (this.documentsList.size * tagSize)
    }
    messageSize + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
  }

  /**
   * True for an empty list; otherwise false as soon as any document reports it is not initialized.
   */
  override val isInitialized: Boolean = this.documentsList.all { it.isInitialized == true }

  override val fullName: String = GetDocumentsResponse.fullName

  override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
    // Each element is written with its own tag 1, matching the per-element tag count in
    // requiredSize.
    stream.writeMessageArray(1, this.documentsList)
    stream.writeUnknownFields(this.unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetDocumentsResponse) return false

    if (this.documentsList != other.documentsList) return false

    if (this.unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    var result = this.documentsList.hashCode()
    result = result * 31 + this.unknownFields.hashCode()
    return result
  }

  override fun toString(): String {
    return buildString {
      append("GetDocumentsResponse")
      append("{")
      append("documentsList").append("=").append(this@GetDocumentsResponse.documentsList.toString())
      append(", ")
      append("unknownFields").append("=").append(this@GetDocumentsResponse.unknownFields.toString())
      append("}")
    }
  }

  fun copy(`documentsList`: List<Document> = this.documentsList, unknownFields: List<UnknownField> =
      this.unknownFields): GetDocumentsResponse = GetDocumentsResponse(documentsList, unknownFields)

  companion object Companion : DefaultMessageCompanion<GetDocumentsResponse> {
    override val fullName: String = "aspan.worker.v1.GetDocumentsResponse"

    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetDocumentsResponse>):
        GetDocumentsResponse {
      val `documentsList`: MutableList<Document> = mutableListOf()
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensionBuilder = MessageExtensionsBuilder<GetDocumentsResponse>()

      while (true) {
        // Tag 0 marks the end of input. Tag 10 is field 1 with the length-delimited wire type ((1
        // shl 3) or 2).
        when (val tag = stream.readTag()) {
          0 -> return createPartial(
              documentsList,
              unknownFields
          )
          // Nested documents are parsed with an empty registry, so the registry passed in applies
          // only to this message's own tags.
          10 -> documentsList.add(stream.readMessage<Document>(Document, ExtensionRegistry.empty()))
          else -> {
            val field = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            // If the field cannot be merged, parsing stops and returns whatever was collected so
            // far instead of throwing.
            if (field.mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) {
              continue
            }

            return createPartial(
                documentsList,
                unknownFields
            )
          }
        }
      }
    }

    operator fun invoke(`documentsList`: List<Document> = emptyList(), unknownFields: List<UnknownField> =
        emptyList()): GetDocumentsResponse = GetDocumentsResponse(documentsList, unknownFields)

    fun createPartial(`documentsList`: List<Document> = emptyList(), unknownFields: List<UnknownField> =
        emptyList()): GetDocumentsResponse = GetDocumentsResponse(documentsList, unknownFields)
  }
}
