/*
 * Represents a protobuf message with no declared fields, so every field found on the wire ends up
 * in unknownFields. Deserialize loops over tags, passes each one to readUnknownFieldOrExtension
 * and merges it, and builds the message through createPartial at end of input or when a merge
 * fails. Serialize writes those fields back, and requiredSize measures only them. The message is
 * always initialized, and its equality and hash depend only on the unknown-field list.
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

public class GetDriverEarningsRequest private constructor(
  `unknownFields`: List<UnknownField> = emptyList(),
) : Message {
  /** The complete list of unknown fields and extensions as stored in the incoming data */
  public val unknownFields: List<UnknownField> = `unknownFields`

  override val fullName: String = Companion.fullName

  override val requiredSize: Int
    get() {
      var size: Int = 0

      size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)

      return size
    }

  /**
   * No required fields exist, so there is nothing to check.
   */
  override val isInitialized: Boolean
    get() = true

  override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }

    if (other !is GetDriverEarningsRequest) return false

    if (unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash is the list's own hash, which matches equals because equals compares only
    // unknownFields.
    var result = unknownFields.hashCode()

    return result
  }

  override fun toString(): String {
    val sb = StringBuilder()

    sb.append("GetDriverEarningsRequest")

    sb.append("{")

    sb.append("unknownFields")
    sb.append("=")
    sb.append(unknownFields.toString())

    sb.append("}")

    return sb.toString()
  }

  public fun copy(unknownFields: List<UnknownField> = this.unknownFields): GetDriverEarningsRequest =
      GetDriverEarningsRequest(unknownFields)

  public companion object : DefaultMessageCompanion<GetDriverEarningsRequest> {
    override val fullName: String = "aspan.rider.v1.GetDriverEarningsRequest"

    public override fun deserialize(
      stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<GetDriverEarningsRequest>,
    ): GetDriverEarningsRequest {
      val unknownFields: MutableList<UnknownField> = mutableListOf<UnknownField>()

      val extensionBuilder = MessageExtensionsBuilder<GetDriverEarningsRequest>()

      while (true) {
        when (val tag = stream.readTag()) {
          // Tag 0 means end of input; an empty payload yields a message with an empty
          // unknownFields list.
          0 -> return createPartial(unknownFields)

          else -> {
            // Every nonzero tag lands here, because the message declares no fields of its own.
            val unknown = stream.readUnknownFieldOrExtension(tag, extensionRegistry)

            // Stop reading when the field could not be merged
            if (!unknown.mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) {
              // A failed merge ends reading early and returns only the fields collected before it.
              return createPartial(unknownFields)
            }
          }
        }
      }
    }

    public operator fun invoke(unknownFields: List<UnknownField> = emptyList()):
        GetDriverEarningsRequest = GetDriverEarningsRequest(unknownFields)

    // Builds the message without any initialization check; both deserialize and the DSL builder
    // use it.
    public fun createPartial(unknownFields: List<UnknownField> = emptyList()):
        GetDriverEarningsRequest = GetDriverEarningsRequest(unknownFields)
  }
}
