/*
 * Holds one protobuf message with an order type, a minor-unit amount, a display string, an order
 * count and any unrecognized fields. Fields equal to their defaults are skipped on the wire.
 * requiredSize and serialize(stream) test the same conditions in the same field order, so the two
 * must change together. The companion's deserialize reads tags until the end marker and collects
 * unmatched fields into unknownFields. It then builds the result through createPartial, which
 * serialize later writes back unchanged.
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

/**
 * Earnings divided by order type.
 */
data class EarningsByType private constructor(
  /**
   * Field 1: type
   */
  public val type: OrderType,
  /**
   * Field 2: amount_minor
   */
  public val amountMinor: kotlin.Long,
  /**
   * Field 3: amount_display
   */
  public val amountDisplay: kotlin.String,
  /**
   * Field 4: order_count
   */
  public val orderCount: kotlin.Int,
  /**
   * The unknown fields of this message.
   */
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  public override val fullName: String = EarningsByType.fullName

  /**
   * Computed once at construction, so the size is fixed for this immutable instance. For example,
   * amountMinor = 150 alone gives 1 tag byte plus 2 varint bytes (150 exceeds 127), so the size is
   * 3.
   */
  public override val requiredSize: Int = run {
    var size = 0
    // A default value (the unspecified enum, 0, or "") adds no bytes and is not written, so
    // decoding yields the default again.
    if (this.type != OrderType.OrderTypeUnspecified) {
      size += DataSize.computeEnumSize(1, this.type.number)
    }
    if (this.amountMinor != 0L) {
      size += DataSize.computeInt64Size(2, this.amountMinor)
    }
    if (this.amountDisplay != "") {
      size += DataSize.computeStringSize(3, this.amountDisplay)
    }
    if (this.orderCount != 0) {
      size += DataSize.computeInt32Size(4, this.orderCount)
    }
    size += DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)
    size
  }

  /**
   * No field is required, so every instance counts as initialized.
   */
  public override val isInitialized: Boolean = true

  public override fun serialize(): ByteArray {
    return super.serialize()
  }

  /**
   * Writes fields in ascending number order under exactly the conditions used by requiredSize.
   * Unknown fields go last, so bytes preserved from parsing survive a round trip.
   */
  public override fun serialize(stream: CodedOutputStream) {
    if (this.type != OrderType.OrderTypeUnspecified) {
      stream.writeEnum(1, this.type.number)
    }
    if (this.amountMinor != 0L) {
      stream.writeInt64(2, this.amountMinor)
    }
    if (this.amountDisplay != "") {
      stream.writeString(3, this.amountDisplay)
    }
    if (this.orderCount != 0) {
      stream.writeInt32(4, this.orderCount)
    }
    stream.writeUnknownFields(this.unknownFields)
  }

  public override fun toString(): String = buildString {
    append("EarningsByType")
    append("{")
    append("type")
    append("=")
    append(type.toString())
    append(", ")
    append("amountMinor")
    append("=")
    append(amountMinor.toString())
    append(", ")
    append("amountDisplay")
    append("=")
    append(amountDisplay.toString())
    append(", ")
    append("orderCount")
    append("=")
    append(orderCount.toString())
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields.toString())
    append("}")
  }

  public companion object : DefaultMessageCompanion<EarningsByType> {
    public override val fullName: String = "aspan.rider.v1.EarningsByType"

    /**
     * Builds an instance with every field defaulting to its protobuf default, through the same
     * constructor path as createPartial.
     */
    public operator fun invoke(
      type: OrderType = OrderType.OrderTypeUnspecified,
      amountMinor: kotlin.Long = 0L,
      amountDisplay: kotlin.String = "",
      orderCount: kotlin.Int = 0,
      unknownFields: List<UnknownField> = emptyList(),
    ): EarningsByType = EarningsByType(type, amountMinor, amountDisplay, orderCount, unknownFields)

    public fun createPartial(
      type: OrderType = OrderType.OrderTypeUnspecified,
      amountMinor: kotlin.Long = 0L,
      amountDisplay: kotlin.String = "",
      orderCount: kotlin.Int = 0,
      unknownFields: List<UnknownField> = emptyList(),
    ): EarningsByType = EarningsByType(type, amountMinor, amountDisplay, orderCount, unknownFields)

    public override fun deserialize(stream: CodedInputStream): EarningsByType = super.deserialize(stream)

    public override fun deserialize(data: ByteArray): EarningsByType = super.deserialize(data)

    public override
        fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<EarningsByType>):
        EarningsByType = super.deserialize(data, extensionRegistry)

    public override fun parse(stream: CodedInputStream): EarningsByType = super.parse(stream)

    public override fun parse(stream: InputStream): EarningsByType = super.parse(stream)

    public override fun stream(value: EarningsByType): InputStream = super.stream(value)

    @Suppress("LongMethod", "LoopWithTooManyJumpStatements")
    public override
        fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<EarningsByType>):
        EarningsByType {
      // Each field starts at its default, so a field absent from the input keeps the value the
      // serializer would have omitted.
      val unknownFields = mutableListOf<UnknownField>()
      val extensionsBuilder = MessageExtensionsBuilder<EarningsByType>()
      var type: OrderType = OrderType.OrderTypeUnspecified
      var amountMinor: kotlin.Long = 0L
      var amountDisplay: kotlin.String = ""
      var orderCount: kotlin.Int = 0
      // Tags are (field number << 3) | wire type; 0 marks the end of the message
      loop@ while (true) {
        // A tag is (field number << 3) | wire type. For example, 26 is field 3 (3 << 3 = 24) with
        // wire type 2, length-delimited.
        val tag = stream.readTag()
        when (tag) {
          0 -> break@loop

          // Tag 8 is field 1 with wire type 0 (varint). The raw number is mapped through
          // OrderType.getEnumForNumber.
          8 -> type = OrderType.getEnumForNumber(stream.readEnum())

          // If a tag appears more than once, the later read overwrites the earlier one, so the
          // last value wins.
          16 -> amountMinor = stream.readInt64()

          26 -> amountDisplay = stream.readString()

          32 -> orderCount = stream.readInt32()

          else -> {
            // Any other tag goes here, including a known field number arriving with a different
            // wire type. When mergeUnknownFieldOrExtension returns false, reading stops and the
            // fields read so far are kept.
            val fieldOrExtension = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            if (!mergeUnknownFieldOrExtension(fieldOrExtension, unknownFields, extensionsBuilder)) {
              break@loop
            }
          }
        }
      }
      return createPartial(
        type = type,
        amountMinor = amountMinor,
        amountDisplay = amountDisplay,
        orderCount = orderCount,
        unknownFields = unknownFields,
      )
    }
  }
}
