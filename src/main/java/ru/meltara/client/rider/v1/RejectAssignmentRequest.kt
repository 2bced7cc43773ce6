/*
 * Defines an immutable protobuf-style message with three string fields plus preserved unknown
 * fields, and a companion that decodes it from a coded stream. Encoding and decoding mirror each
 * other. An empty string counts as unset, so requiredSize and serialize both skip it, and
 * deserialize leaves a field as "" when it is absent. The constructor is private, so instances
 * come only from the companion's invoke or createPartial, or from copy. All values are fixed at
 * construction, so the size computed then stays valid for every later serialize.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

@kotlin.Suppress("NON_PUBLIC_PRIMARY_CONSTRUCTOR_OF_INLINE_CLASS")
public class RejectAssignmentRequest private constructor(
  public val orderId: String,
  public val reasonCode: String,
  public val reasonNote: String,
  val unknownFields: List<UnknownField>,
) : io.github.obleria.kmpgrpc.core.message.Message {
  override val fullName: String = Companion.fullName

  /**
   * Sums the encoded size of each non-empty field and of the unknown fields. For orderId "abc"
   * alone this is one tag byte, one length byte and three bytes of text, so 5.
   */
  public override val requiredSize: Int =
      (if (orderId == "") 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(1,
      orderId)) +
      (if (reasonCode == "") 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(2,
      reasonCode)) +
      (if (reasonNote == "") 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(3,
      reasonNote)) +
      io.github.obleria.kmpgrpc.core.io.DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  public override val isInitialized: Boolean = true

  public override fun serialize(stream: io.github.obleria.kmpgrpc.core.io.CodedOutputStream) {
    // Writes in field-number order, then the unknown fields; skipping "" keeps the bytes written
    // equal to requiredSize.
    if (orderId != "") stream.writeString(1, orderId)
    if (reasonCode != "") stream.writeString(2, reasonCode)
    if (reasonNote != "") stream.writeString(3, reasonNote)
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: kotlin.Any?): Boolean {
    if (other === this) return true
    if (other !is RejectAssignmentRequest) return false
    if (orderId != other.orderId) return false
    if (reasonCode != other.reasonCode) return false
    if (reasonNote != other.reasonNote) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    // Hashes the same four values that equals compares, so equal messages hash alike.
    var result = orderId.hashCode()
    result = 31 * result + reasonCode.hashCode()
    result = 31 * result + reasonNote.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String {
    // Empty strings are still listed, so an unset field shows as "orderId=" rather than being
    // dropped.
    val map = mutableListOf<kotlin.String>()
    map += "orderId=$orderId"
    map += "reasonCode=$reasonCode"
    map += "reasonNote=$reasonNote"
    map += "unknownFields=$unknownFields"
    return map.joinToString(", ", "RejectAssignmentRequest{", "}")
  }

  public fun copy(
    orderId: String = this.orderId,
    reasonCode: String = this.reasonCode,
    reasonNote: String = this.reasonNote,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): RejectAssignmentRequest = RejectAssignmentRequest(orderId, reasonCode, reasonNote, unknownFields)

  public companion object :
      io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion<RejectAssignmentRequest> {
    override val fullName: String = "aspan.rider.v1.RejectAssignmentRequest"

    operator fun invoke(
      orderId: String = "",
      reasonCode: String = "",
      reasonNote: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): RejectAssignmentRequest {
      val message =
          RejectAssignmentRequest(orderId, reasonCode, reasonNote, unknownFields)
      return message
    }

    public fun createPartial(
      orderId: String = "",
      reasonCode: String = "",
      reasonNote: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): RejectAssignmentRequest {
      val result = RejectAssignmentRequest(orderId = orderId,
          reasonCode = reasonCode, reasonNote = reasonNote, unknownFields = unknownFields)
      return result
    }

    public override
        fun deserialize(stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream,
        extensionRegistry: io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry<RejectAssignmentRequest>):
        RejectAssignmentRequest {
      // Each field starts empty, so a field missing from the input decodes as "", matching how
      // serialize omits it.
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensions = MessageExtensionsBuilder<RejectAssignmentRequest>()
      var orderId: String = ""
      var reasonCode: String = ""
      var reasonNote: String = ""
      while (true) {
        // A tag packs field number and wire type as number * 8 + type, and strings use type 2, so
        // fields 1, 2 and 3 arrive as 10, 18 and 26. Tag 0 ends decoding.
        val tag = stream.readTag()
        when (tag) {
          0 -> {
            return createPartial(orderId = orderId, reasonCode = reasonCode, reasonNote =
                reasonNote, unknownFields = unknownFields)
          }
          10 -> {
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            orderId = stream.readString()
            continue
          }
          18 -> {
            reasonCode = stream.readString()
            continue
          }
          26 -> {
            reasonNote = stream.readString()
            continue
          }
          else -> {
            // Any other tag is read as an unknown field or extension. If merging reports it
            // handled, decoding continues; otherwise the loop breaks and the message is built from
            // what was read so far.
            val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            if (mergeUnknownFieldOrExtension(unknownField, unknownFields, extensions))
                continue
          }
        }
        break
      }
      return createPartial(orderId = orderId, reasonCode = reasonCode, reasonNote =
          reasonNote, unknownFields = unknownFields)
    }
  }
}
