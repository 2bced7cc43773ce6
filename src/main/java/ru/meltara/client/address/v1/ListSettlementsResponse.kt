/*
 * Holds a message with one repeated Settlement field (field 1) plus any unknown fields, and
 * converts it to and from the wire format. The companion's deserialize reads tags until the stream
 * ends, collecting Settlement entries and unrecognized fields, then builds the object through
 * createPartial. serialize writes them back in the same order: settlements first, then unknown
 * fields. requiredSize and isInitialized are computed once at construction, because every property
 * is immutable.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

public data class ListSettlementsResponse private constructor(
  public val settlementsList: List<Settlement>,
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String
    get() = FULL_NAME

  /**
   * Each element costs its own size without a tag, plus one tag. The tag for field 1 fits in one
   * byte, so two settlements of 5 and 7 bytes give 5 + 7 + 2 = 14, and the unknown fields' size is
   * then added to that.
   */
  override val requiredSize: Int = run {
    var dataSize = 0

    if (settlementsList.isNotEmpty()) {
      // Add the size of all messages
      dataSize += settlementsList.sumOf { DataSize.computeMessageSizeNoTag(it) }

      // Add the tag size
      val tagSize = DataSize.computeTagSize(1)
      dataSize += tagSize * settlementsList.size
    }

    dataSize + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
  }

  /**
   * True for an empty list; otherwise every settlement must report itself initialized.
   */
  override val isInitialized: Boolean = settlementsList.all { it.isInitialized }

  override fun serialize(stream: CodedOutputStream) {
    // Serialize settlements_list
    stream.writeMessageArray(1, settlementsList)

    // Write unknown fields
    stream.writeUnknownFields(unknownFields)
  }

  /**
   * Lists are compared by content and order, so the same settlements in a different order are not
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListSettlementsResponse) return false

    if (settlementsList != other.settlementsList) return false
    if (unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines the same two properties that equals compares, so equal messages get equal hashes.
    var result = settlementsList.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("ListSettlementsResponse")
    append("{")
    append("settlementsList")
    append("=")
    append(settlementsList.toString())
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields.toString())
    append("}")
  }

  public companion object : DefaultMessageCompanion<ListSettlementsResponse> {
    private const val FULL_NAME: String = "aspan.address.v1.ListSettlementsResponse"

    override val fullName: String
      get() = FULL_NAME

    public override fun deserialize(
      stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<ListSettlementsResponse>,
    ): ListSettlementsResponse {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionsBuilder = MessageExtensionsBuilder<ListSettlementsResponse>()

      val settlementsList =
          kotlin.collections.mutableListOf<Settlement>()

      while (true) {
        when (val tag = stream.readTag()) {
          // A zero tag ends the message.
          0 -> break

          // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2). Each occurrence
          // appends one Settlement, so entries keep their stream order. Nested settlements are
          // read with an empty extension registry.
          10 -> {
            settlementsList +=
                stream.readMessage(Settlement, ExtensionRegistry.empty())
          }

          else -> {
            // Any other tag is kept as an unknown field or extension. The loop also stops when
            // merging reports false.
            val extension = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            if (!extension.mergeUnknownFieldOrExtension(unknownFields, extensionsBuilder)) break
          }
        }
      }

      // createPartial does no isInitialized check, so a response holding uninitialized settlements
      // can still be returned from here.
      return createPartial(
        settlementsList = settlementsList,
        unknownFields = unknownFields,
      )
    }

    public operator fun invoke(settlementsList: List<Settlement> = emptyList(), unknownFields:
        List<UnknownField> = emptyList()): ListSettlementsResponse = ListSettlementsResponse(settlementsList, unknownFields)

    public fun createPartial(settlementsList: List<Settlement> = emptyList(), unknownFields:
        List<UnknownField> = emptyList()): ListSettlementsResponse = ListSettlementsResponse(settlementsList, unknownFields)
  }
}
