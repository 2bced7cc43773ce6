/*
 * Models a protobuf message holding one optional nested ActiveOrder and converts it to and from
 * the wire format. The companion's deserialize reads tags until the input ends, keeps the last
 * order seen and collects unrecognised fields, then builds the instance through createPartial.
 * serialize writes the order, when present, followed by the retained unknown fields. Size and
 * initialization are computed once at construction, so instances are immutable and those cached
 * values stay valid.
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
import java.io.InputStream

public class ActiveOrderResponse private constructor(
  order: ru.meltara.client.rider.v1.ActiveOrder?,
  public val unknownFields: List<UnknownField> = listOf(),
) : Message {
  public override val fullName: String
    get() = Companion.fullName

  /**
   * Reads never see null: an absent order resolves to a fresh default ActiveOrder, while
   * isOrderSet keeps the distinction that serialization needs.
   */
  public val order: ru.meltara.client.rider.v1.ActiveOrder = order ?: ru.meltara.client.rider.v1.ActiveOrder()

  public val isOrderSet: Boolean = order != null

  /**
   * Inside this initializer `order` is the nullable constructor parameter, not the property, so an
   * unset order adds 0 bytes rather than the size of the default.
   */
  public override val requiredSize: Int = ((if (order != null) DataSize.computeMessageSize(1,
      order) else 0) + DataSize.computeUnknownFieldsRequiredSize(unknownFields))

  /**
   * Only a present order can make the message uninitialized; an absent one counts as initialized.
   */
  public override val isInitialized: Boolean = order == null || order.isInitialized

  public override fun serialize(): ByteArray = super.serialize()

  public override fun serialize(stream: CodedOutputStream) {
    // Skipping the field when unset keeps the default order out of the output, so a parse and
    // serialize round trip preserves absence.
    if (isOrderSet) {
      stream.writeMessage(1, order)
    }

    stream.writeUnknownFields(unknownFields)
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ActiveOrderResponse) return false

    // Compares the resolved order property, so a message without an order equals one holding an
    // explicit default ActiveOrder.
    if (order != other.order) return false
    if (unknownFields != other.unknownFields) return false

    return true
  }

  public override fun hashCode(): Int {
    // Uses the same resolved order as equals, combined with the multiplier 31, so equal messages
    // hash alike.
    var result = order.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  public override fun toString(): String {
    val builder = StringBuilder()
    builder.append("ActiveOrderResponse")

    builder.append("{")
    builder.append("order")
    builder.append("=")
    builder.append(order.toString())
    builder.append(", ")
    builder.append("unknownFields")
    builder.append("=")
    builder.append(unknownFields.toString())
    builder.append("}")

    return builder.toString()
  }

  /**
   * Makes a copy of this message.
   */
  public fun copy(order: ru.meltara.client.rider.v1.ActiveOrder = this.order, unknownFields: List<UnknownField> = this.unknownFields): ActiveOrderResponse = ActiveOrderResponse(if (!isOrderSet && order === this.order) null else order, unknownFields)

  public companion object : DefaultMessageCompanion<ActiveOrderResponse> {
    public override val fullName: String = "aspan.rider.v1.ActiveOrderResponse"

    public override fun parse(stream: InputStream): ActiveOrderResponse =
        super.parse(stream)

    public override fun stream(`value`: ActiveOrderResponse): InputStream =
        super.stream(value)

    public override fun deserialize(stream: CodedInputStream, extensionRegistry:
        ExtensionRegistry<ActiveOrderResponse>): ActiveOrderResponse {
      var order: ru.meltara.client.rider.v1.ActiveOrder? = null

      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<ActiveOrderResponse>()
      while (true) {
        val tag = stream.readTag()
        // readTag yields 0 once the input is exhausted, which ends the loop.
        if (tag == 0) break

        when (tag) {
          // Tag 10 is (1 << 3) | 2, meaning field 1, length-delimited; a repeated occurrence
          // replaces the earlier order.
          10 -> order = stream.readMessage(ru.meltara.client.rider.v1.ActiveOrder, ExtensionRegistry.empty())

          else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
              extensionRegistry), unknownFields, extensionBuilder)) break
        }
      }

      // createPartial runs no initialization check, so a parsed message may carry an uninitialized
      // order; callers can inspect isInitialized.
      return createPartial(order, unknownFields)
    }

    public operator fun invoke(
      order: ru.meltara.client.rider.v1.ActiveOrder? = null,
      unknownFields: List<UnknownField> = listOf(),
    ): ActiveOrderResponse = ActiveOrderResponse(order, unknownFields)

    // Builds exactly as invoke does; the builder uses this path and checks isInitialized itself
    // afterwards.
    public fun createPartial(
      order: ru.meltara.client.rider.v1.ActiveOrder? = null,
      unknownFields: List<UnknownField> = listOf(),
    ): ActiveOrderResponse = ActiveOrderResponse(order, unknownFields)
  }
}
