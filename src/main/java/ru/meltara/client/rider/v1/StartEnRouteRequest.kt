/*
 * An immutable protobuf-style message for starting an order en route, holding an order id and a
 * minute count, with matching encode, decode, equality and text forms. Fields are written only
 * when they are non-default, and requiredSize follows the same rule so its size agrees with
 * serialize. Decoding in the companion loops over tags, filling the two known fields and keeping
 * anything else as unknown fields. Those unknown fields are then re-emitted after the known ones.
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

public data class StartEnRouteRequest private constructor(
  public val orderId: String,
  public val minutes: Int,
  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = StartEnRouteRequest.fullName

  override val isInitialized: Boolean = true

  /**
   * Evaluated once per instance. For example, orderId "xyz" needs a tag byte, a length byte and
   * three data bytes, and minutes 130 needs a tag byte plus a two-byte varint, giving 8 in total.
   */
  override val requiredSize: Int = run {
    var size = 0
    
    if (orderId != "") {
      size += DataSize.computeStringSize(1, orderId)
    }
    
    // Negative minutes are encoded as a ten-byte sign-extended varint under int32 rules.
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
   * The write conditions must match requiredSize exactly. Unknown fields go last, after both known
   * fields.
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
    if (other !is StartEnRouteRequest) return false
    if (orderId != other.orderId) return false
    if (minutes != other.minutes) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * For example, orderId "a" (hash 97) and minutes 2 with an empty unknown list (hash 1) give
   * 31*97+2 = 3009, then 31*3009+1 = 93280.
   */
  override fun hashCode(): Int {
    var result = orderId.hashCode()
    result = 31 * result + minutes.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("StartEnRouteRequest")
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

  public companion object : DefaultMessageCompanion<StartEnRouteRequest> {
    override val fullName: String = "aspan.rider.v1.StartEnRouteRequest"

    public operator fun invoke(
      orderId: String = "",
      minutes: Int = 0,
      unknownFields: List<UnknownField> = emptyList(),
    ): StartEnRouteRequest = StartEnRouteRequest(orderId, minutes, unknownFields)

    public fun createPartial(
      orderId: String = "",
      minutes: Int = 0,
      unknownFields: List<UnknownField> = emptyList(),
    ): StartEnRouteRequest = StartEnRouteRequest(orderId, minutes,
        unknownFields)

    override fun deserialize(stream: CodedInputStream): StartEnRouteRequest = super.deserialize(stream)

    override fun deserialize(data: ByteArray): StartEnRouteRequest = super.deserialize(data)

    override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<StartEnRouteRequest>):
        StartEnRouteRequest = super.deserialize(data, extensionRegistry)

    override fun parse(stream: CodedInputStream): StartEnRouteRequest = super.parse(stream)

    override fun parse(stream: InputStream): StartEnRouteRequest = super.parse(stream)

    override fun stream(value: StartEnRouteRequest): InputStream = super.stream(value)

    /**
     * The locals start at the defaults, so any field absent from the input decodes as the default.
     * A field repeated in the input keeps only its final value.
     */
    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<StartEnRouteRequest>): StartEnRouteRequest {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<StartEnRouteRequest>()

      var orderId: String = ""
      var minutes: Int = 0
      while (true) {
        // Any tag other than the ones below is read as an unknown field or extension and stored.
        // The loop ends early if mergeUnknownFieldOrExtension returns false.
        when(val tag = stream.readTag()) {
          // No field may be numbered 0, so a zero tag means the input is used up.
          0 -> break
          // Tag 10 is field 1 with wire type 2 (length-delimited), and tag 16 is field 2 with wire
          // type 0 (varint).
          10 -> orderId = stream.readString()
          16 -> minutes = stream.readInt32()
          else ->
              if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                  extensionRegistry), unknownFields, extensionBuilder)) break
        }
      }

      // The stored unknown fields are passed into the result, so they survive being serialized
      // again.
      return StartEnRouteRequest.createPartial(orderId, minutes, unknownFields)
    }
  }
}
