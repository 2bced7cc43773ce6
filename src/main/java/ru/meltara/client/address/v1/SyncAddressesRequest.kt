/*
 * Defines an immutable message with a repeated AddressSyncOp field, number 1, plus unknown fields.
 * The init block computes its encoded size once at construction, and whether every op is
 * initialized. serialize writes the ops and then the unknown fields. The companion's deserialize
 * reads tags until input ends and rebuilds the message without checking initialization.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public class SyncAddressesRequest private constructor(
  public val opsList: List<AddressSyncOp>,
  public val unknownFields: List<UnknownField>,
) : Message {
  override val fullName: String = FULL_NAME

  override val requiredSize: Int

  override val isInitialized: Boolean

  init {
    var opsList_size = 0
    if (opsList.isNotEmpty()) {
      // Repeated messages are not packed, so the tag for field 1 is counted once per element, on
      // top of each element's length-prefixed body; three ops of 10 bytes each give 30 + 3 × 1 =
      // 33.
      opsList_size += opsList.sumOf { DataSize.computeMessageSizeNoTag(it) } +
          (DataSize.computeTagSize(1) * opsList.size)
    }

    // Unknown fields are counted because serialize writes them back after the ops.
    requiredSize = opsList_size + DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    // An empty list yields true; one uninitialized op makes the whole request report false.
    isInitialized = opsList.all { it.isInitialized }
  }

  override fun serialize(): ByteArray = super.serialize()

  /**
   * Goes through the private constructor, so size and initialization are recomputed for the new
   * lists.
   */
  public fun copy(
    opsList: List<AddressSyncOp> = this.opsList,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): SyncAddressesRequest = SyncAddressesRequest(opsList, unknownFields)

  override fun serialize(stream: CodedOutputStream) {
    // Each op goes out as tag 10, its length and its body, in list order, before any unknown
    // field.
    stream.writeMessageArray(1, this.opsList)
    stream.writeUnknownFields(this.unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SyncAddressesRequest) return false

    if (this.opsList != other.opsList) return false

    if (this.unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    var result = opsList.hashCode()
    result = 31 * result + unknownFields.hashCode()

    return result
  }

  override fun toString(): String = buildString {
    append("SyncAddressesRequest")
    append("{")
    append("opsList").append("=").append(opsList.toString()).append(", ")
    append("unknownFields").append("=").append(unknownFields.toString())
    append("}")
  }

  public companion object : DefaultMessageCompanion<SyncAddressesRequest> {
    private const val FULL_NAME: String = "aspan.address.v1.SyncAddressesRequest"

    override val fullName: String = FULL_NAME

    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<SyncAddressesRequest>): SyncAddressesRequest { 
      val localOpsList = mutableListOf<AddressSyncOp>()

      val localUnknownFields = mutableListOf<UnknownField>()
      val localExtensions = MessageExtensionsBuilder<SyncAddressesRequest>()
      while (true) {
        // Reading stops at tag 0, which marks the end of input, or when
        // mergeUnknownFieldOrExtension returns false for an unrecognized tag.
        when (val tag = stream.readTag()) {
          0 -> break
          // Tag 10 is field 1 with the length-delimited wire type, 1 shl 3 or 2; nested ops get an
          // empty extension registry instead of this message's.
          10 -> localOpsList += stream.readMessage(AddressSyncOp, ExtensionRegistry.empty())
          else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), localUnknownFields, localExtensions)) break
        }
      }

      return createPartial(localOpsList, localUnknownFields)
    }

    public operator fun invoke(
      opsList: List<AddressSyncOp> = emptyList(),
      unknownFields: List<UnknownField> = emptyList(),
    ): SyncAddressesRequest = SyncAddressesRequest(opsList, unknownFields)

    public fun createPartial(
      opsList: List<AddressSyncOp> = emptyList(),
      unknownFields: List<UnknownField> = emptyList(),
    ): SyncAddressesRequest = SyncAddressesRequest(opsList, unknownFields)
  }
}
