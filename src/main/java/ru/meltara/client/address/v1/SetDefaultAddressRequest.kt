/*
 * Holds a message with one string field, addressId (field 1), plus unknown fields, and converts it
 * to and from the wire format. deserialize reads tags until the stream ends, keeping the last
 * addressId seen and collecting unknown fields, then builds the object through createPartial.
 * serialize writes addressId only when it is non-empty, followed by the unknown fields.
 * requiredSize follows the same rule, so the computed size matches what is written.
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

public data class SetDefaultAddressRequest private constructor(
  public val addressId: String,
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String
    get() = FULL_NAME

  override val requiredSize: Int = run {
    var dataSize = 0

    // An empty string is the default and is left out of both the size and the output, so an empty
    // addressId and an absent one encode identically.
    if (addressId != "") {
      dataSize += DataSize.computeStringSize(1, addressId)
    }

    dataSize + DataSize.computeUnknownFieldsRequiredSize(unknownFields)
  }

  /**
   * The message has no required fields, so every instance counts as initialized.
   */
  override val isInitialized: Boolean = true

  override fun serialize(stream: CodedOutputStream) {
    // Serialize address_id
    if (addressId != "") {
      stream.writeString(1, addressId)
    }

    // Write unknown fields
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetDefaultAddressRequest) return false

    if (addressId != other.addressId) return false
    if (unknownFields != other.unknownFields) return false

    return true
  }

  /**
   * Built from the same two properties that equals compares, so equal messages hash alike.
   */
  override fun hashCode(): Int {
    var result = addressId.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("SetDefaultAddressRequest")
    append("{")
    append("addressId")
    append("=")
    append(addressId.toString())
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields.toString())
    append("}")
  }

  public companion object : DefaultMessageCompanion<SetDefaultAddressRequest> {
    private const val FULL_NAME: String = "aspan.address.v1.SetDefaultAddressRequest"

    override val fullName: String
      get() = FULL_NAME

    public override fun deserialize(
      stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<SetDefaultAddressRequest>,
    ): SetDefaultAddressRequest {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionsBuilder = MessageExtensionsBuilder<SetDefaultAddressRequest>()

      // Starts at the default, so a message without field 1 decodes to an empty addressId.
      var addressId: String = ""

      while (true) {
        when (val tag = stream.readTag()) {
          0 -> break

          // Tag 10 is field 1, length-delimited. A repeated occurrence overwrites the earlier
          // value, so the last one wins.
          10 -> {
            addressId = stream.readString()
          }

          else -> {
            // Other tags are kept as unknown fields or extensions. A false result from merging
            // ends the loop early.
            val extension = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            if (!extension.mergeUnknownFieldOrExtension(unknownFields, extensionsBuilder)) break
          }
        }
      }

      return createPartial(
        addressId = addressId,
        unknownFields = unknownFields,
      )
    }

    public operator fun invoke(addressId: String = "", unknownFields: List<UnknownField> =
        emptyList()): SetDefaultAddressRequest = SetDefaultAddressRequest(addressId, unknownFields)

    public fun createPartial(addressId: String = "", unknownFields: List<UnknownField> =
        emptyList()): SetDefaultAddressRequest = SetDefaultAddressRequest(addressId, unknownFields)
  }
}
