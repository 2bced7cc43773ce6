/*
 * Holds one earnings summary as an immutable protobuf message and converts it to and from the wire
 * format. The companion builds instances with every field defaulting to zero or empty. deserialize
 * reads tags from a stream into local variables and hands them to createPartial. serialize writes
 * only the fields that differ from their defaults, and requiredSize applies the same tests, so the
 * size it reports matches the bytes serialize emits. Fields the parser does not recognise are kept
 * in unknownFields and written back unchanged after the known fields.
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
 * Заработок за период
 */
public data class EarningsPeriod private constructor(
  /**
   * Сумма в минорных единицах валюты
   */
  public val amountMinor: Long,
  /**
   * Форматированная сумма
   */
  public val amountDisplay: String,
  /**
   * Количество заказов
   */
  public val orderCount: Int,
  /**
   * Средний чек
   */
  public val averageDisplay: String,

  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * Computed once at construction, since the instance is immutable. Each term is skipped under
   * exactly the condition serialize uses to skip its write, so changing one test without the other
   * would make the reported size disagree with the output.
   */
  override val requiredSize: Int = run {
    var size = 0

    // Zero is the protobuf default for int64, so it is left off the wire; a reader that finds no
    // field 1 keeps 0, and the value round-trips.
    size += if(this.amountMinor != 0.toLong()) DataSize.computeInt64Size(1, this.amountMinor) else 0

    size += if(this.amountDisplay != "") DataSize.computeStringSize(2, this.amountDisplay) else 0

    size += if(this.orderCount != 0) DataSize.computeInt32Size(3, this.orderCount) else 0

    size += if(this.averageDisplay != "") DataSize.computeStringSize(4, this.averageDisplay) else 0

    // Unknown fields kept from parsing are counted in full, on top of the known fields.
    size += DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    size
  }

  /**
   * No field of this message is required, so every instance counts as initialized whatever its
   * values; the DSL builder's check depends on this.
   */
  override val isInitialized: Boolean = true

  /**
   * Writes known fields in ascending number order and the preserved unknown fields last, so
   * re-serializing a parsed message keeps any data it did not recognise.
   */
  override fun serialize(stream: CodedOutputStream) {
    if(this.amountMinor != 0.toLong()) stream.writeInt64(1, this.amountMinor)
    if(this.amountDisplay != "") stream.writeString(2, this.amountDisplay)
    if(this.orderCount != 0) stream.writeInt32(3, this.orderCount)
    if(this.averageDisplay != "") stream.writeString(4, this.averageDisplay)
    stream.writeUnknownFields(this.unknownFields)
  }

  override val fullName: String = EarningsPeriod.fullName

  override fun toString(): String = buildString {
    append("EarningsPeriod")
    append("{")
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
    append("averageDisplay")
    append("=")
    append(averageDisplay.toString())
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields.toString())
    append("}")
  }

  public companion object : DefaultMessageCompanion<EarningsPeriod> {
    override val fullName: String = "aspan.rider.v1.EarningsPeriod"

    /**
     * invoke and createPartial take the same parameters with the same defaults and build the same
     * instance; deserialize goes through createPartial.
     */
    public operator fun invoke(
      amountMinor: Long = 0L,
      amountDisplay: String = "",
      orderCount: Int = 0,
      averageDisplay: String = "",
      unknownFields: List<UnknownField> = listOf(),
    ): EarningsPeriod {
      val result = EarningsPeriod(
        amountMinor = amountMinor,
        amountDisplay = amountDisplay,
        orderCount = orderCount,
        averageDisplay = averageDisplay,
        unknownFields = unknownFields,
      )

      return result
    }

    public fun createPartial(
      amountMinor: Long = 0L,
      amountDisplay: String = "",
      orderCount: Int = 0,
      averageDisplay: String = "",
      unknownFields: List<UnknownField> = listOf(),
    ): EarningsPeriod {
      val result = EarningsPeriod(
        amountMinor = amountMinor,
        amountDisplay = amountDisplay,
        orderCount = orderCount,
        averageDisplay = averageDisplay,
        unknownFields = unknownFields,
      )

      return result
    }

    /**
     * Starts each field at its default, so a field missing from the input stays 0 or empty. Each
     * time its tag appears the field is overwritten, so if a field occurs twice the last value
     * wins.
     */
    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<EarningsPeriod>): EarningsPeriod {
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensions = MessageExtensionsBuilder<EarningsPeriod>()
      var amountMinor = 0L
      var amountDisplay = ""
      var orderCount = 0
      var averageDisplay = ""

      loop@ while (true) {
        val tag = stream.readTag()
        when(tag) {
          // A tag of 0 is treated as the end of the message.
          0 -> break@loop
          // A tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, 18 is
          // field 2 length-delimited (2*8+2), 24 is field 3 as a varint and 34 is field 4
          // length-delimited (4*8+2).
          8 -> amountMinor = stream.readInt64()
          18 -> amountDisplay = stream.readString()
          24 -> orderCount = stream.readInt32()
          34 -> averageDisplay = stream.readString()
          else -> {
            // Any other tag is read as an unknown field or a registered extension and merged. This
            // includes a known field number that arrives with a different wire type, such as 10
            // for field 1. When the merge helper returns false, parsing stops and the values read
            // so far are returned.
            if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensions)) break@loop
          }
        }
      }

      return EarningsPeriod.createPartial(
        amountMinor = amountMinor,
        amountDisplay = amountDisplay,
        orderCount = orderCount,
        averageDisplay = averageDisplay,
        unknownFields = unknownFields,
      )
    }
  }
}
