/*
 * Holds an optional ActiveOrder as protobuf field 1 and converts it to and from the wire format,
 * keeping fields it does not recognise in unknownFields so they are written back out. The
 * companion's deserialize reads tags until end of input and builds the message through
 * createPartial; serialize and requiredSize emit the order only when isOrderSet is true, and
 * always append the unknown fields. An absent order reaches the constructor as null, which makes
 * isOrderSet false, while the order property falls back to a fresh ActiveOrder so readers never
 * see null.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public class GetActiveOrderResponse private constructor(
  order: ActiveOrder?,
  `unknownFields`: List<UnknownField> = emptyList(),
) : Message {
  /** The complete list of unknown fields and extensions as stored in the incoming data */
  public val unknownFields: List<UnknownField> = `unknownFields`

  /** Whether the field `order` is set. Used to determine if the property `order` is set. */
  public val isOrderSet: Boolean = order != null

  /**
   * Reading an unset order returns a default ActiveOrder built here; isOrderSet, not this value,
   * decides whether field 1 is serialized.
   */
  public val `order`: ActiveOrder = order ?: ActiveOrder()

  override val fullName: String = Companion.fullName

  override val requiredSize: Int
    get() {
      var size: Int = 0

      if (isOrderSet) {
        // Counts the field-1 key, the length prefix and the nested message bytes, and must match
        // what serialize writes so the output buffer is sized correctly.
        size += DataSize.computeMessageSize(1, `order`)
      }

      size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

      return size
    }

  override val isInitialized: Boolean
    get() {
      // An unset order never makes this message uninitialized; only a set order whose own required
      // fields are missing does.
      if (isOrderSet && !`order`.isInitialized) {
        return false
      }

      return true
    }

  override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
    if (isOrderSet) {
      stream.writeMessage(1, `order`)
    }

    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }

    if (other !is GetActiveOrderResponse) return false

    if (`order` != other.`order`) return false

    if (unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    var result = `order`.hashCode()

    result = 31 * result + unknownFields.hashCode()

    return result
  }

  override fun toString(): String {
    val sb = StringBuilder()

    sb.append("GetActiveOrderResponse")

    sb.append("{")

    sb.append("order")
    sb.append("=")
    sb.append(`order`.toString())
    sb.append(", ")
    sb.append("unknownFields")
    sb.append("=")
    sb.append(unknownFields.toString())

    sb.append("}")

    return sb.toString()
  }

  /**
   * An unset order stays unset in the copy unless a value is passed for it.
   */
  public fun copy(order: ActiveOrder = this.`order`, unknownFields: List<UnknownField> = this.unknownFields):
      GetActiveOrderResponse = GetActiveOrderResponse(if (isOrderSet || order !== this.`order`) order else null, unknownFields)

  public companion object : DefaultMessageCompanion<GetActiveOrderResponse> {
    override val fullName: String = "aspan.rider.v1.GetActiveOrderResponse"

    public override fun deserialize(
      stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<GetActiveOrderResponse>,
    ): GetActiveOrderResponse {
      val unknownFields: MutableList<UnknownField> = mutableListOf<UnknownField>()

      val extensionBuilder = MessageExtensionsBuilder<GetActiveOrderResponse>()

      // Stays null unless field 1 appears, so for input without an order createPartial leaves
      // isOrderSet false.
      var _order: ActiveOrder? = null

      while (true) {
        when (val tag = stream.readTag()) {
          // Tag 0 marks the end of input, so whatever has been read so far becomes the message.
          0 -> return createPartial(_order, unknownFields)

          // Tag 10 is field 1 with the length-delimited wire type ((1 shl 3) or 2); a second
          // occurrence of field 1 replaces the earlier value instead of merging with it.
          10 -> _order = stream.readMessage(ActiveOrder, ExtensionRegistry.empty())

          else -> {
            val unknown = stream.readUnknownFieldOrExtension(tag, extensionRegistry)

            // Stop reading when the field could not be merged
            if (!unknown.mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) {
              return createPartial(_order, unknownFields)
            }
          }
        }
      }
    }

    public operator fun invoke(order: ActiveOrder? = null, unknownFields: List<UnknownField>
        = emptyList()): GetActiveOrderResponse = GetActiveOrderResponse(order, unknownFields)

    public fun createPartial(order: ActiveOrder? = null, unknownFields: List<UnknownField> =
        emptyList()): GetActiveOrderResponse = GetActiveOrderResponse(order, unknownFields)
  }
}
