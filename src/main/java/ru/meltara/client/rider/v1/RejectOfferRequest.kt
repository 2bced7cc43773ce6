/*
 * Defines an immutable message with one string field plus preserved unknown fields, and a
 * companion that decodes it from a coded stream. An empty orderId counts as unset: requiredSize
 * counts it as zero bytes, serialize writes nothing for it, and deserialize leaves it "" when
 * absent. The constructor is private, so instances come only from the companion's invoke or
 * createPartial, or from copy.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

@kotlin.Suppress("NON_PUBLIC_PRIMARY_CONSTRUCTOR_OF_INLINE_CLASS")
public class RejectOfferRequest private constructor(
  public val orderId: String,
  val unknownFields: List<UnknownField>,
) : io.github.obleria.kmpgrpc.core.message.Message {
  override val fullName: String = Companion.fullName

  /**
   * For orderId "abc", one tag byte, one length byte and three bytes of text give 5, plus whatever
   * the unknown fields need.
   */
  public override val requiredSize: Int =
      (if (orderId == "") 0 else io.github.obleria.kmpgrpc.core.io.DataSize.computeStringSize(1,
      orderId)) +
      io.github.obleria.kmpgrpc.core.io.DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  public override val isInitialized: Boolean = true

  public override fun serialize(stream: io.github.obleria.kmpgrpc.core.io.CodedOutputStream) {
    // Skipping "" keeps the bytes written equal to requiredSize.
    if (orderId != "") stream.writeString(1, orderId)
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: kotlin.Any?): Boolean {
    if (other === this) return true
    if (other !is RejectOfferRequest) return false
    if (orderId != other.orderId) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    // Hashes the same two values that equals compares, so equal messages hash alike.
    var result = orderId.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String {
    val map = mutableListOf<kotlin.String>()
    map += "orderId=$orderId"
    map += "unknownFields=$unknownFields"
    return map.joinToString(", ", "RejectOfferRequest{", "}")
  }

  public fun copy(orderId: String = this.orderId, unknownFields: List<UnknownField> =
      this.unknownFields): RejectOfferRequest = RejectOfferRequest(orderId, unknownFields)

  public companion object :
      io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion<RejectOfferRequest>
      {
    override val fullName: String = "aspan.rider.v1.RejectOfferRequest"

    operator fun invoke(orderId: String = "", unknownFields: List<UnknownField> = emptyList()):
        RejectOfferRequest {
      val message = RejectOfferRequest(orderId, unknownFields)
      return message
    }

    public fun createPartial(orderId: String = "", unknownFields: List<UnknownField> =
        emptyList()): RejectOfferRequest {
      val result = RejectOfferRequest(orderId = orderId, unknownFields = unknownFields)
      return result
    }

    public override
        fun deserialize(stream: io.github.obleria.kmpgrpc.core.io.CodedInputStream,
        extensionRegistry: io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry<RejectOfferRequest>):
        RejectOfferRequest {
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensions = MessageExtensionsBuilder<RejectOfferRequest>()
      var orderId: String = ""
      while (true) {
        // Tag 10 is field 1 with wire type 2 (1 * 8 + 2), the encoding for strings; tag 0 ends
        // decoding.
        val tag = stream.readTag()
        when (tag) {
          0 -> {
            return createPartial(orderId = orderId, unknownFields = unknownFields)
          }
          10 -> {
            // If field 1 appears more than once, the last value wins.
            orderId = stream.readString()
            continue
          }
          else -> {
            // Other tags become unknown fields or extensions. If merging reports false, the loop
            // breaks and the message is built from what was read.
            val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            if (mergeUnknownFieldOrExtension(unknownField, unknownFields, extensions))
                continue
          }
        }
        break
      }
      return createPartial(orderId = orderId, unknownFields = unknownFields)
    }
  }
}
