/*
 * Models a protobuf message with three string fields naming an order and a cancellation reason,
 * and converts it to and from the wire format. Empty strings are treated as absent: they add no
 * bytes to requiredSize and are not written, so size, serialize and parse agree. The companion's
 * deserialize reads tagged fields until the input ends, keeps the last value for each field,
 * passes anything else into unknownFields, and builds the instance through createPartial.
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

public class CancelActiveOrderRequest private constructor(
  public val orderId: String,
  public val reasonCode: String,
  public val reasonNote: String,
  public val unknownFields: List<UnknownField> = listOf(),
) : Message {
  public override val fullName: String
    get() = Companion.fullName

  /**
   * Each non-empty string costs its tag, a length prefix and its UTF-8 bytes; orderId "abc" alone
   * gives 1 + 1 + 3 = 5 bytes.
   */
  public override val requiredSize: Int = (((if (orderId == "") 0 else DataSize.computeStringSize(1,
      orderId)) + (if (reasonCode == "") 0 else DataSize.computeStringSize(2, reasonCode)) +
      (if (reasonNote != "") DataSize.computeStringSize(3, reasonNote) else 0)) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields))

  /**
   * With only string fields and no nested messages, nothing can be left uninitialized.
   */
  public override val isInitialized: Boolean = true

  public override fun serialize(): ByteArray = super.serialize()

  public override fun serialize(stream: CodedOutputStream) {
    // This empty check must match the one in requiredSize, or the precomputed size would disagree
    // with the bytes actually written.
    if (orderId != "") {
      stream.writeString(1, orderId)
      }

    if (reasonCode != "") {
      stream.writeString(2, reasonCode)
      }

    if (reasonNote != "") {
      stream.writeString(3, reasonNote)
      }

    // Unknown fields kept from parsing are written after the known ones, so forwarding a message
    // preserves data this class does not model.
    stream.writeUnknownFields(unknownFields)
  }

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CancelActiveOrderRequest) return false

    // Every field takes part, including unknownFields, so two messages with the same strings but
    // different retained unknown data are unequal.
    if (orderId != other.orderId) return false
    if (reasonCode != other.reasonCode) return false
    if (reasonNote != other.reasonNote) return false
    if (unknownFields != other.unknownFields) return false

    return true
  }

  public override fun hashCode(): Int {
    // Hashes the same four fields as equals, in the same order, combined with the multiplier 31.
    var result = orderId.hashCode()
    result = 31 * result + reasonCode.hashCode()
    result = 31 * result + reasonNote.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  public override fun toString(): String {
    val builder = StringBuilder()
    builder.append("CancelActiveOrderRequest")

    builder.append("{")
    builder.append("orderId")
    builder.append("=")
    builder.append(orderId.toString())
    builder.append(", ")
    builder.append("reasonCode")
    builder.append("=")
    builder.append(reasonCode.toString())
    builder.append(", ")
    builder.append("reasonNote")
    builder.append("=")
    builder.append(reasonNote.toString())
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
  public fun copy(
    orderId: String = this.orderId,
    reasonCode: String = this.reasonCode,
    reasonNote: String = this.reasonNote,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): CancelActiveOrderRequest = CancelActiveOrderRequest(orderId, reasonCode, reasonNote,
      unknownFields)

  public companion object : DefaultMessageCompanion<CancelActiveOrderRequest> {
    public override val fullName: String = "aspan.rider.v1.CancelActiveOrderRequest"

    public override fun parse(stream: InputStream): CancelActiveOrderRequest =
        super.parse(stream)

    public override fun stream(`value`: CancelActiveOrderRequest): InputStream =
        super.stream(value)

    public override fun deserialize(stream: CodedInputStream, extensionRegistry:
        ExtensionRegistry<CancelActiveOrderRequest>): CancelActiveOrderRequest {
      // Starting at "" means a field missing from the input ends up identical to one sent as an
      // empty string.
      var orderId: String = ""
      var reasonCode: String = ""
      var reasonNote: String = ""

      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<CancelActiveOrderRequest>()
      while (true) {
        val tag = stream.readTag()
        // readTag yields 0 once the input is exhausted, which ends the loop.
        if (tag == 0) break

        when (tag) {
          // Tags are (field << 3) | 2 for length-delimited strings, so 10, 18 and 26 map to fields
          // 1, 2 and 3.
          10 -> orderId = stream.readString()

          18 -> reasonCode = stream.readString()

          26 -> reasonNote = stream.readString()

          else -> if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
              extensionRegistry), unknownFields, extensionBuilder)) break
        }
      }

      // Arguments are positional and must follow the constructor order orderId, reasonCode,
      // reasonNote, unknownFields.
      return createPartial(orderId, reasonCode, reasonNote, unknownFields)
    }

    public operator fun invoke(
      orderId: String = "",
      reasonCode: String = "",
      reasonNote: String = "",
      unknownFields: List<UnknownField> = listOf(),
    ): CancelActiveOrderRequest = CancelActiveOrderRequest(orderId, reasonCode, reasonNote,
        unknownFields)

    // Builds exactly as invoke does; the DSL builder uses this path before checking isInitialized.
    public fun createPartial(
      orderId: String = "",
      reasonCode: String = "",
      reasonNote: String = "",
      unknownFields: List<UnknownField> = listOf(),
    ): CancelActiveOrderRequest = CancelActiveOrderRequest(orderId, reasonCode, reasonNote,
        unknownFields)
  }
}
