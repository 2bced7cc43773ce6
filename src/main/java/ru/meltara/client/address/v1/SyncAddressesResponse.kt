/*
 * Defines an immutable response message with two repeated message fields, addresses as field 1 and
 * results as field 2, plus unknown fields. The init block computes the encoded size and
 * initialization state once; the message counts as initialized only when every address and every
 * result is. serialize writes addresses, then results, then unknown fields. The companion's
 * deserialize reads tags in any order into separate lists and returns without an initialization
 * check.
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

public class SyncAddressesResponse private constructor(
  public val addressesList: List<Address>,
  public val resultsList: List<AddressSyncResult>,
  public val unknownFields: List<UnknownField>,
) : Message {
  override val fullName: String = FULL_NAME

  override val requiredSize: Int

  override val isInitialized: Boolean

  init {
    var addressesList_size = 0
    if (addressesList.isNotEmpty()) {
      // Each address adds its length-prefixed body plus one tag for field 1, since repeated
      // messages are not packed; addresses of 4 and 6 bytes give 4 + 6 + 2 × 1 = 12.
      addressesList_size += addressesList.sumOf { DataSize.computeMessageSizeNoTag(it) } +
          (DataSize.computeTagSize(1) * addressesList.size)
    }

    var resultsList_size = 0
    if (resultsList.isNotEmpty()) {
      // Field 2's tag also fits in one byte, so two results of 5 bytes each add 5 + 5 + 2 = 12.
      resultsList_size += resultsList.sumOf { DataSize.computeMessageSizeNoTag(it) } +
          (DataSize.computeTagSize(2) * resultsList.size)
    }

    requiredSize = addressesList_size + resultsList_size +
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    // Empty lists count as initialized; && skips checking results once an address is found
    // uninitialized.
    isInitialized = addressesList.all { it.isInitialized } && resultsList.all { it.isInitialized }
  }

  override fun serialize(): ByteArray = super.serialize()

  /**
   * Builds through the private constructor, so size and initialization are recomputed for the
   * changed lists.
   */
  public fun copy(
    addressesList: List<Address> = this.addressesList,
    resultsList: List<AddressSyncResult> = this.resultsList,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): SyncAddressesResponse = SyncAddressesResponse(addressesList, resultsList, unknownFields)

  override fun serialize(stream: CodedOutputStream) {
    // On the wire, addresses always come first, then results, then unknown fields, whatever order
    // they were parsed in.
    stream.writeMessageArray(1, this.addressesList)
    stream.writeMessageArray(2, this.resultsList)
    stream.writeUnknownFields(this.unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SyncAddressesResponse) return false

    if (this.addressesList != other.addressesList) return false
    if (this.resultsList != other.resultsList) return false

    if (this.unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    var result = addressesList.hashCode()
    result = 31 * result + resultsList.hashCode()
    result = 31 * result + unknownFields.hashCode()

    return result
  }

  override fun toString(): String = buildString {
    append("SyncAddressesResponse")
    append("{")
    append("addressesList").append("=").append(addressesList.toString()).append(", ")
    append("resultsList").append("=").append(resultsList.toString()).append(", ")
    append("unknownFields").append("=").append(unknownFields.toString())
    append("}")
  }

  public companion object : DefaultMessageCompanion<SyncAddressesResponse> {
    private const val FULL_NAME: String = "aspan.address.v1.SyncAddressesResponse"

    override val fullName: String = FULL_NAME

    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<SyncAddressesResponse>): SyncAddressesResponse { 
      val localAddressesList = mutableListOf<Address>()
      val localResultsList = mutableListOf<AddressSyncResult>()

      val localUnknownFields = mutableListOf<UnknownField>()
      val localExtensions = MessageExtensionsBuilder<SyncAddressesResponse>()
      while (true) {
        // A tag of 0 means end of input; an unrecognized tag goes to mergeUnknownFieldOrExtension,
        // and a false result stops parsing with the lists read so far.
        when (val tag = stream.readTag()) {
          0 -> break
          10 -> localAddressesList += stream.readMessage(Address, ExtensionRegistry.empty())
          // Tag 18 is field 2 with the length-delimited wire type, 2 shl 3 or 2; elements are
          // appended, so interleaved addresses and results keep their relative order within each
          // list.
          18 -> localResultsList += stream.readMessage(AddressSyncResult, ExtensionRegistry.empty())
          else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), localUnknownFields, localExtensions)) break
        }
      }

      // createPartial skips the isInitialized check that the DSL's build performs.
      return createPartial(localAddressesList, localResultsList, localUnknownFields)
    }

    public operator fun invoke(
      addressesList: List<Address> = emptyList(),
      resultsList: List<AddressSyncResult> = emptyList(),
      unknownFields: List<UnknownField> = emptyList(),
    ): SyncAddressesResponse = SyncAddressesResponse(addressesList, resultsList, unknownFields)

    public fun createPartial(
      addressesList: List<Address> = emptyList(),
      resultsList: List<AddressSyncResult> = emptyList(),
      unknownFields: List<UnknownField> = emptyList(),
    ): SyncAddressesResponse = SyncAddressesResponse(addressesList, resultsList, unknownFields)
  }
}
