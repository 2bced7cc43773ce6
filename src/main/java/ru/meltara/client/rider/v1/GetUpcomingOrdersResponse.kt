/*
 * Represents a protobuf message with a single repeated field 1 that holds DriverOrder entries,
 * plus any unknown fields kept from parsing. The companion's deserialize reads tags until end of
 * input or a failed merge, and builds the result through createPartial. requiredSize,
 * isInitialized and fullName are computed once at construction. serialize then writes field 1
 * before the unknown fields, matching the size computation.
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

/**
 * Response with upcoming scheduled orders for the driver
 **/
public data class GetUpcomingOrdersResponse private constructor(
  /**
   * List of upcoming scheduled orders
   **/
  public val ordersList: List<DriverOrder>,
  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = Companion.fullName

  /**
   * Each order's size comes from computeMessageSizeNoTag, and the field-1 tag size is added once
   * per element. An empty list adds nothing.
   */
  override val requiredSize: Int = run {
      val ordersList0 = if (ordersList.isEmpty()) 0
      else {
          var dataSize = 0
          for(it in ordersList) {
              dataSize += DataSize.computeMessageSizeNoTag(it)
          }
          val tagSize = DataSize.computeTagSize(1)
          // For example, orders of size 5 and 7 with a 1-byte tag give 12 + 1 * 2 = 14.
          dataSize + (tagSize * ordersList.size)
      }

      return@run ordersList0 +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)
  }

  /**
   * Uses all, so an empty list counts as initialized.
   */
  override val isInitialized: Boolean = ordersList.all { it.isInitialized }

  override fun serialize(stream: CodedOutputStream) {
    // Writes each order under field number 1, in list order.
    stream.writeMessageArray(1, ordersList)

    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
        return true
    }

    if (other !is GetUpcomingOrdersResponse) {
        return false
    }

    // List equality is order-sensitive, so the same orders in a different order are not equal.
    if (this.ordersList != other.ordersList) return false

    if (this.unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    var result = ordersList.hashCode()
    // Combines the two list hashes with the usual 31 multiplier, so equal messages hash alike.
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  public override fun toString(): String {
    val builder = StringBuilder()
    builder.append("GetUpcomingOrdersResponse")
    builder.append("{")

    builder.append("ordersList")
        .append("=")
        .append(ordersList.toString())

    builder.append(", ")
    builder.append("unknownFields")
            .append("=")
            .append(unknownFields.toString())

    builder.append("}")
    return builder.toString()
   }

  public companion object : DefaultMessageCompanion<GetUpcomingOrdersResponse> {
    override val fullName: String = "aspan.rider.v1.GetUpcomingOrdersResponse"

    /**
     * Orders are appended in wire order, and unknown tags are collected rather than rejected.
     */
    override fun `deserialize`(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetUpcomingOrdersResponse>):
        GetUpcomingOrdersResponse {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<GetUpcomingOrdersResponse>()
      val ordersList0 = mutableListOf<DriverOrder>()

      do {
        val tag = stream.readTag()

        when(tag) {
          // Field number 0 is not valid in protobuf, so tag 0 is treated as end of input.
          0 -> return createPartial(
            ordersList0,
            unknownFields)

          // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
          10 -> {
            // Nested orders get an empty extension registry, not the caller's.
            ordersList0.add(stream.readMessage(DriverOrder.Companion,
                ExtensionRegistry.empty<DriverOrder>()))
          }

          else -> {
            val unknownFieldOrExtension =
                stream.readUnknownFieldOrExtension<GetUpcomingOrdersResponse>(tag, extensionRegistry)

            val merged = mergeUnknownFieldOrExtension(unknownFieldOrExtension, unknownFields, extensionBuilder)

            // When the merge reports false, parsing stops and returns whatever has been read so
            // far.
            if(!merged) return createPartial(
              ordersList0,
              unknownFields)
          }
        }
      } while(true)
    }

    /**
     * Like createPartial, this skips the initialization check.
     */
    public operator fun invoke(ordersList: List<DriverOrder> = emptyList(),
        unknownFields: List<UnknownField> = emptyList()):
        GetUpcomingOrdersResponse = createPartial(
        ordersList,
        unknownFields
    )

    /**
     * Instantiates this message without performing an initialization check.
     * This is useful because sometimes, some messages may not be initialized, but are still
     * required to be serialized. For example, because only partial information should be sent.
     **/
    public fun createPartial(ordersList: List<DriverOrder> = emptyList(), unknownFields: List<UnknownField>
        = emptyList()):
        GetUpcomingOrdersResponse = GetUpcomingOrdersResponse(
        ordersList,
        unknownFields)
   }
}
