/*
 * Holds a protobuf message with one string field, number 1, plus any fields it did not recognise,
 * and converts it to and from the wire format. serialize and requiredSize both skip orderId when
 * it is empty, so the computed size matches the bytes written. The companion's deserialize reads
 * tags until it stops and then builds the instance through createPartial. The constructor is
 * private, so invoke, createPartial and copy are the ways to create an instance.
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

public class MarkArrivedAtDestinationRequest private constructor(
  public val orderId: String,
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  public override val fullName: String = "aspan.rider.v1.MarkArrivedAtDestinationRequest"

  /**
   * This is computed once, when the object is built, which works because both fields are
   * immutable. For orderId "abc" the string costs 5 bytes: one tag byte, one length byte and three
   * content bytes.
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
   * No field is required, so this is always true and a build check on it cannot fail.
   */
  public override val isInitialized: Boolean = true

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MarkArrivedAtDestinationRequest) return false
    if (orderId != other.orderId) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int {
    // This uses the same two fields that equals compares, so equal messages get equal hashes. An
    // empty orderId with no unknown fields gives 31 * 0 + 1 = 1.
    var result = orderId.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  public override fun toString(): String = buildString {
    append("MarkArrivedAtDestinationRequest")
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
  ): MarkArrivedAtDestinationRequest = MarkArrivedAtDestinationRequest(orderId, unknownFields)

  public override fun serialize(stream: CodedOutputStream) {
    if (orderId != "") {
      stream.writeString(1, orderId)
    }
    stream.writeUnknownFields(unknownFields)
  }

  public companion object : DefaultMessageCompanion<MarkArrivedAtDestinationRequest> {
    /**
     * This must match the instance fullName.
     */
    public override val fullName: String = "aspan.rider.v1.MarkArrivedAtDestinationRequest"

    public override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<MarkArrivedAtDestinationRequest>):
        MarkArrivedAtDestinationRequest {
      var orderId = ""
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<MarkArrivedAtDestinationRequest>()

      while (true) {
        // Tag 10 is field 1 shifted left three bits, combined with wire type 2. If field 1 appears
        // more than once, each read overwrites orderId, so the last one wins.
        when (val tag = stream.readTag()) {
          // Field numbers start at 1, so no real field has tag 0, and a 0 tag ends the loop.
          0 -> break
          // field 1, length-delimited
          10 -> orderId = stream.readString()
          else -> {
            val newField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            // Unrecognised tags are stored in unknownFields so that serialize writes them back
            // out. If the merge returns false, reading stops and the fields read so far are
            // returned.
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
    ): MarkArrivedAtDestinationRequest = MarkArrivedAtDestinationRequest(orderId, unknownFields)

    public fun createPartial(
      orderId: String = "",
      unknownFields: List<UnknownField> = emptyList(),
    ): MarkArrivedAtDestinationRequest = MarkArrivedAtDestinationRequest(orderId, unknownFields)
  }
}
