/*
 * Holds a protobuf message whose only declared field is a repeated Address list at field 1, plus
 * any unknown fields kept from parsing. The size, initialization flag and wire output are all
 * computed from these two immutable lists. The companion parses bytes tag by tag, collecting
 * addresses and unknown fields, and builds the result through createPartial without checking
 * initialization.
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
import java.io.InputStream

public class ListAddressesResponse private constructor(
  public val addressesList: List<Address>,
  val unknownFields: List<UnknownField> = emptyList()
) : Message {
  override val fullName: String
    get() = FULL_NAME

  /**
   * Computed once at construction: each address adds its encoded size without a tag, then one tag
   * per element is added, then the unknown fields. The tag for field 1 fits in one varint byte, so
   * three addresses add three tag bytes to their encoded sizes, and an empty list adds nothing.
   */
  override val requiredSize: Int = run {
    var tmpSize = 0
    if (addressesList.isNotEmpty()) {
      tmpSize += run {
        var childSize = 0
        for(element in addressesList) {
          childSize +=  DataSize.computeMessageSizeNoTag(element)
        }

        childSize + DataSize.computeTagSize(1) * addressesList.size
      }
    }

    tmpSize += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    tmpSize
  }

  /**
   * True for an empty list; otherwise false as soon as any address reports itself not initialized.
   */
  override val isInitialized: Boolean = addressesList.all { it.isInitialized }

  override fun serialize(): ByteArray = super<Message>.serialize()

  override fun serialize(stream: CodedOutputStream) {
    // Addresses are written before the retained unknown fields, whatever order they arrived in
    // when parsed.
    stream.writeMessageArray(1, addressesList)
    stream.writeUnknownFields(unknownFields)
  }

  /**
   * Lists compare element by element in order, so the same addresses in a different order make two
   * messages unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListAddressesResponse) return false

    if (addressesList != other.addressesList) return false
    if (unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    var result = addressesList.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("ListAddressesResponse")
    append('{')
    append("addressesList")
    append('=')
    append(addressesList.toString())
    append(',')
    append(' ')
    append("unknownFields")
    append('=')
    append(unknownFields.toString())
    append('}')
  }

  public fun copy(
    addressesList: List<Address> = this.addressesList,
    unknownFields: List<UnknownField> = this.unknownFields
  ): ListAddressesResponse = ListAddressesResponse(addressesList, unknownFields)

  public companion object : DefaultMessageCompanion<ListAddressesResponse> {
    private const val FULL_NAME: String = "aspan.address.v1.ListAddressesResponse"

    override val fullName: String
      get() = FULL_NAME

    // invoke and createPartial both pass the lists straight to the constructor; neither checks
    // isInitialized, unlike the DSL build.
    public operator fun invoke(
      addressesList: List<Address> = emptyList(),
      unknownFields: List<UnknownField> = emptyList()
    ): ListAddressesResponse = ListAddressesResponse(addressesList, unknownFields)

    public fun createPartial(
      addressesList: List<Address> = emptyList(),
      unknownFields: List<UnknownField> = emptyList()
    ): ListAddressesResponse =
        ListAddressesResponse(addressesList, unknownFields)

    override fun deserialize(stream: CodedInputStream): ListAddressesResponse =
        super.deserialize(stream)

    override fun deserialize(data: ByteArray): ListAddressesResponse = super.deserialize(data)

    override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<ListAddressesResponse>):
        ListAddressesResponse = super.deserialize(data, extensionRegistry)

    override fun parse(stream: CodedInputStream): ListAddressesResponse = super.parse(stream)

    override fun parse(stream: InputStream): ListAddressesResponse = super.parse(stream)

    override fun stream(value: ListAddressesResponse): InputStream = super.stream(value)

    override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<ListAddressesResponse>): ListAddressesResponse {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<ListAddressesResponse>()

      val fromBinaryList1 = mutableListOf<Address>()

      // Stops on tag 0, which readTag returns at end of input, or when merging an unknown field
      // reports the end of a group.
      readingLoop@while (true) {
        val tag = stream.readTag()

        when (tag) {
          0 -> break@readingLoop
          // Tag 10 is field 1 with the length-delimited wire type; each occurrence appends one
          // address, so the addresses keep their wire order.
          10 -> {
            // Nested addresses are read with an empty extension registry, not the one passed to
            // this method.
            fromBinaryList1.add(stream.readMessage(Address.Companion, ExtensionRegistry.empty()))
          }
          else -> {
            val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            val mergeResult = unknownField.mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)
            // If the field was a valid tag, we continue the loop. If we found the end of the group, we abort.
            if (!mergeResult) break@readingLoop
          }
        }
      }

      // No isInitialized check here, so a result holding uninitialized addresses is still
      // returned.
      return ListAddressesResponse.createPartial(fromBinaryList1, unknownFields)
    }
  }
}
