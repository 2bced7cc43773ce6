/*
 * Represents a message with no declared fields; only unrecognized fields read from the wire are
 * kept and written back. During deserialize every nonzero tag is treated as unknown or extension
 * data. With no unknown fields the message encodes to zero bytes, so requiredSize is 0.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

class GetProfileRequest private constructor(val unknownFields: List<UnknownField> = emptyList()): Message {
  override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * Constant true because there are no fields that could be missing.
   */
  override val isInitialized: Boolean = true

  override val fullName: String = GetProfileRequest.fullName

  override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
    stream.writeUnknownFields(this.unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetProfileRequest) return false

    // Equality and hashCode depend only on the unknown fields, so all instances built without them
    // are equal.
    if (this.unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    var result = this.unknownFields.hashCode()
    return result
  }

  override fun toString(): String {
    return buildString {
      append("GetProfileRequest")
      append("{")
      append("unknownFields").append("=").append(this@GetProfileRequest.unknownFields.toString())
      append("}")
    }
  }

  fun copy(unknownFields: List<UnknownField> = this.unknownFields): GetProfileRequest =
      GetProfileRequest(unknownFields)

  companion object Companion : DefaultMessageCompanion<GetProfileRequest> {
    override val fullName: String = "aspan.worker.v1.GetProfileRequest"

    override fun deserialize(stream: CodedInputStream, extensionRegistry:
        ExtensionRegistry<GetProfileRequest>): GetProfileRequest {
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensionBuilder = MessageExtensionsBuilder<GetProfileRequest>()

      while (true) {
        // Tag 0 means the input is exhausted. No tag is declared, so every other tag goes to the
        // unknown-field branch.
        when (val tag = stream.readTag()) {
          0 -> return createPartial(
              unknownFields
          )
          else -> {
            val field = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            // A field that cannot be merged ends parsing early and returns the fields collected so
            // far.
            if (field.mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)) {
              continue
            }

            return createPartial(
                unknownFields
            )
          }
        }
      }
    }

    operator fun invoke(unknownFields: List<UnknownField> = emptyList()): GetProfileRequest =
        GetProfileRequest(unknownFields)

    // Same as invoke here; used by deserialize and by the DSL's build.
    fun createPartial(unknownFields: List<UnknownField> = emptyList()): GetProfileRequest =
        GetProfileRequest(unknownFields)
  }
}
