/*
 * Holds a protobuf message with one optional embedded OrderOffer in field 1, plus any fields it
 * does not recognize, and converts it to and from the wire format. Size and initialization are
 * computed once in init. serialize writes the order only when it is present, and deserialize reads
 * tags until the stream ends.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

public class GetOrderResponse private constructor(
  order: OrderOffer?,
  unknownFields: List<UnknownField>
) : Message {
  public val unknownFields: List<UnknownField>

  public val order: OrderOffer

  /**
   * True only when a real OrderOffer was passed in. order alone cannot tell, because an absent
   * order is replaced by a default instance.
   */
  public val isOrderSet: Boolean

  public override val fullName: String

  public override val requiredSize: Int

  public override val isInitialized: Boolean

  init {
    this.unknownFields = unknownFields
    this.order = order ?: OrderOffer()
    this.isOrderSet = order != null
    this.fullName = GetOrderResponse.fullName
    // When an order is present, this counts the whole encoded field 1: tag, length and body. When
    // it is absent, it counts 0. The unknown fields are added in either case.
    this.requiredSize =
        
            (order?.let { DataSize.computeMessageSize(1, it) } ?: 0) +
        
        DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    // An absent order counts as initialized, and a present one passes on its own isInitialized.
    this.isInitialized = order?.run {
        isInitialized
    } ?: true
  }

  public override fun serialize(stream: CodedOutputStream) {
    if (isOrderSet) {
        stream.writeMessage(1, order)
    }
    stream.writeUnknownFields(unknownFields)
  }

  public override fun serialize(): ByteArray = super.serialize()

  public fun copy(order: OrderOffer = this.order, unknownFields: List<UnknownField> = this.unknownFields):
      GetOrderResponse = GetOrderResponse(
    order = if (!isOrderSet && order === this.order) null else order,
    unknownFields = unknownFields
  )

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetOrderResponse) return false

    // Compares order rather than isOrderSet, so presence itself is not part of equality.
    if (order != other.order) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = order.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  public override fun toString(): String = "GetOrderResponse{order=$order, unknownFields=${unknownFields.toString()}}"

  public companion object : DefaultMessageCompanion<GetOrderResponse> {
    public override val fullName: String = "aspan.rider.v1.GetOrderResponse"

    public override fun deserialize(stream: CodedInputStream, extensionRegistry:
        ExtensionRegistry<GetOrderResponse>): GetOrderResponse {
      var order: OrderOffer? = null
      val unknownFields = mutableListOf<UnknownField>()
      val extensionsBuilder = MessageExtensionsBuilder<GetOrderResponse>()

      while (true) {
        val tag = stream.readTag()
        when(tag) {
          0 -> break
          
              // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2. A later field
              // 1 replaces an earlier one, and the nested message is read without extensions.
              10 -> order = stream.readMessage(OrderOffer, ExtensionRegistry.empty())
          
          else -> {
            val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            val addedField = unknownField.mergeUnknownFieldOrExtension(unknownFields,
                extensionsBuilder)
            // A false result stops the loop, and the fields read so far are returned without an
            // initialization check.
            if (!addedField) break
          }
        }
      }
      return createPartial(
        order = order,
        unknownFields = unknownFields
      )
    }

    public operator fun invoke(order: OrderOffer? = null, unknownFields: List<UnknownField> = emptyList()):
        GetOrderResponse = createPartial(
      order = order,
      unknownFields = unknownFields
    )

    public fun createPartial(order: OrderOffer? = null, unknownFields: List<UnknownField> = emptyList()):
        GetOrderResponse = GetOrderResponse(
      order = order,
      unknownFields = unknownFields
    )
  }
}
