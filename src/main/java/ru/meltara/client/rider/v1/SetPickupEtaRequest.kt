/*
 * An immutable protobuf-style message that holds an order id and a minute count, together with its
 * binary encoding, decoding and value equality. Serialization writes field 1 and field 2 only when
 * they differ from their defaults. requiredSize skips the same fields, so the size it reports
 * matches the bytes serialize emits. The companion decodes by reading tags until the input ends.
 * It keeps fields it does not recognize in unknownFields, so serialize writes them back out.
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
import java.io.InputStream

public data class SetPickupEtaRequest private constructor(
  public val orderId: String,
  public val minutes: Int,
  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = SetPickupEtaRequest.fullName

  override val isInitialized: Boolean = true

  /**
   * Computed once, when the object is built, because every field is immutable. For example,
   * orderId "ab" costs one tag byte, one length byte and two data bytes, and minutes 5 costs one
   * tag byte and one varint byte, so the total is 6 with no unknown fields.
   */
  override val requiredSize: Int = run {
    var size = 0
    
    if (orderId != "") {
      size += DataSize.computeStringSize(1, orderId)
    }
    
    // Under int32 varint rules, a negative minutes value is sign-extended and takes ten bytes.
    if (minutes != 0) {
      size += DataSize.computeInt32Size(2, minutes)
    }
    
    size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    size
  }

  override fun serialize(): ByteArray {
    return super.serialize()
  }

  /**
   * The skip conditions here must stay identical to those in requiredSize, or the reported size
   * will disagree with the bytes written.
   */
  override fun serialize(stream: CodedOutputStream) {
    if (orderId != "") {
      stream.writeString(1, orderId)
    }
    if (minutes != 0) {
      stream.writeInt32(2, minutes)
    }
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetPickupEtaRequest) return false
    if (orderId != other.orderId) return false
    if (minutes != other.minutes) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Uses the usual 31-multiplier fold. For example, orderId "a" (hash 97) and minutes 5 with no
   * unknown fields (empty list hash 1) give 31*97+5 = 3012, then 31*3012+1 = 93373.
   */
  override fun hashCode(): Int {
    var result = orderId.hashCode()
    result = 31 * result + minutes.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("SetPickupEtaRequest")
    append("{")
    append("orderId")
    append("=")
    append(orderId.toString())
    append(", ")
    append("minutes")
    append("=")
    append(minutes.toString())
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields.toString())
    append("}")
  }

  public companion object : DefaultMessageCompanion<SetPickupEtaRequest> {
    override val fullName: String = "aspan.rider.v1.SetPickupEtaRequest"

    public operator fun invoke(
      orderId: String = "",
      minutes: Int = 0,
      unknownFields: List<UnknownField> = emptyList(),
    ): SetPickupEtaRequest = SetPickupEtaRequest(orderId, minutes, unknownFields)

    public fun createPartial(
      orderId: String = "",
      minutes: Int = 0,
      unknownFields: List<UnknownField> = emptyList(),
    ): SetPickupEtaRequest = SetPickupEtaRequest(orderId, minutes,
        unknownFields)

    override fun deserialize(stream: CodedInputStream): SetPickupEtaRequest =
        super.deserialize(stream)

    override fun deserialize(data: ByteArray): SetPickupEtaRequest = super.deserialize(data)

    override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<SetPickupEtaRequest>): SetPickupEtaRequest = super.deserialize(data, extensionRegistry)

    override fun parse(stream: CodedInputStream): SetPickupEtaRequest = super.parse(stream)

    override fun parse(stream: InputStream): SetPickupEtaRequest = super.parse(stream)

    override fun stream(value: SetPickupEtaRequest): InputStream = super.stream(value)

    /**
     * Every field starts at its default, so a field missing from the input keeps the default. If a
     * field appears more than once, the last value read wins.
     */
    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<SetPickupEtaRequest>): SetPickupEtaRequest {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<SetPickupEtaRequest>()

      var orderId: String = ""
      var minutes: Int = 0
      while (true) {
        // Any tag not matched below is handed on as an unknown field or extension and collected.
        // The loop also stops when mergeUnknownFieldOrExtension returns false.
        when(val tag = stream.readTag()) {
          // A tag of 0 cannot name a real field, so it marks the end of the input.
          0 -> break
          // Tag 10 is field 1 with wire type 2 (length-delimited), and tag 16 below is field 2
          // with wire type 0 (varint).
          10 -> orderId = stream.readString()
          16 -> minutes = stream.readInt32()
          else ->
              if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                  extensionRegistry), unknownFields, extensionBuilder)) break
        }
      }

      // The collected unknown fields go into the result, so a decode followed by serialize keeps
      // them.
      return SetPickupEtaRequest.createPartial(orderId, minutes, unknownFields)
    }
  }
}
