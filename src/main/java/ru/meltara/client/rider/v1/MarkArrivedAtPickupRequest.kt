/*
 * Represents a one-field protobuf message: orderId as field 1, plus the raw fields that were not
 * recognised. An empty orderId is written as nothing, and requiredSize makes the same check, so
 * the size and the output agree. deserialize loops over tags, keeps the last value seen for field
 * 1, and stores the rest. The private constructor leaves only the companion factories and copy for
 * creating instances.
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

public class MarkArrivedAtPickupRequest private constructor(
  public val orderId: String,
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  public override val fullName: String = "aspan.rider.v1.MarkArrivedAtPickupRequest"

  /**
   * Calculated once at construction, which is valid because the fields never change. For orderId
   * "ab" the field takes 4 bytes: a tag byte, a length byte and two content bytes.
   */
  public override val requiredSize: Int = run {
    var size = 0
    if (orderId != "") {
      size += DataSize.computeStringSize(1, orderId)
    }
    size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    size
  }

  /**
   * The message has no required fields, so this is a constant true.
   */
  public override val isInitialized: Boolean = true

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MarkArrivedAtPickupRequest) return false
    if (orderId != other.orderId) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int {
    // This hashes exactly the fields that equals checks, which keeps hashing consistent with
    // equality. An empty orderId and an empty list give 31 * 0 + 1 = 1.
    var result = orderId.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  public override fun toString(): String = buildString {
    append("MarkArrivedAtPickupRequest")
    append("{")
    append("orderId")
    append("=")
    append(orderId.toString())
    append(", ")
    append("unknownFields")
    append("=")
    append(unknownFields.toString())
    append("}")
  }

  public fun copy(
    orderId: String = this.orderId,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): MarkArrivedAtPickupRequest = MarkArrivedAtPickupRequest(orderId, unknownFields)

  public override fun serialize(stream: CodedOutputStream) {
    if (orderId != "") {
      stream.writeString(1, orderId)
    }
    stream.writeUnknownFields(unknownFields)
  }

  public companion object : DefaultMessageCompanion<MarkArrivedAtPickupRequest> {
    /**
     * This duplicates the instance fullName, and the two must stay the same.
     */
    public override val fullName: String = "aspan.rider.v1.MarkArrivedAtPickupRequest"

    public override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<MarkArrivedAtPickupRequest>):
        MarkArrivedAtPickupRequest {
      var orderId = ""
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<MarkArrivedAtPickupRequest>()

      while (true) {
        // Tag 10 encodes field 1 with wire type 2, since 1 shl 3 or 2 equals 10. A tag of 0 cannot
        // name a field, so it ends the loop.
        when (val tag = stream.readTag()) {
          0 -> break
          // field 1, length-delimited
          10 -> orderId = stream.readString()
          else -> {
            val newField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            // Any tag other than 10 is kept for re-serialisation. A false result from the merge
            // ends parsing early, with the values read so far.
            if (mergeUnknownFieldOrExtension(newField, unknownFields, extensionBuilder)) continue
            break
          }
        }
      }

      return createPartial(
        orderId = orderId,
        unknownFields = unknownFields,
      )
    }

    public operator fun invoke(
      orderId: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): MarkArrivedAtPickupRequest = MarkArrivedAtPickupRequest(orderId, unknownFields)

    public fun createPartial(
      orderId: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): MarkArrivedAtPickupRequest = MarkArrivedAtPickupRequest(orderId, unknownFields)
  }
}
