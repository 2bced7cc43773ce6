/*
 * Models a request with no declared fields that carries only unknown fields, kept so they are
 * written back out when the message is re-encoded. Decoding reads tags until it gets a zero tag or
 * a field fails to merge, then builds the instance through createPartial. requiredSize is fixed at
 * construction from the unknown fields, and equals, hashCode and toString depend on that list
 * alone.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

class GetAccountProfileRequest private constructor(
  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = GetAccountProfileRequest.fullName

  /**
   * Evaluated once when the instance is built rather than on every serialize call.
   */
  override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * With no required fields this is constant true, so the DSL's build never throws
   * UninitializedMessageException for this type.
   */
  override val isInitialized: Boolean = true

  override fun serialize(stream: CodedOutputStream) {
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetAccountProfileRequest) return false
    // Compared as lists, so order matters: the same unknown fields in another order do not compare
    // equal.
    if (other.unknownFields != this.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    return unknownFields.hashCode()
  }

  override fun toString(): String {
    return buildString {
      append("GetAccountProfileRequest")
      append("{")
      append("unknownFields")
      append("=")
      append(unknownFields.toString())
      append("}")
    }
  }

  /**
   * Returns a new instance rather than changing this one; called with no argument, it holds the
   * same unknown fields.
   */
  fun copy(unknownFields: List<UnknownField> = this.unknownFields): GetAccountProfileRequest {
    return GetAccountProfileRequest(unknownFields)
  }

  companion object : DefaultMessageCompanion<GetAccountProfileRequest> {
    override val fullName: String = "aspan.identity.v1.GetAccountProfileRequest"

    override fun deserialize(
      stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<GetAccountProfileRequest>,
    ): GetAccountProfileRequest {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<GetAccountProfileRequest>()
      // Reads until end of input or until a field cannot be merged
      while (true) {
        val tag = stream.readTag()
        if (tag == 0) break
        if (!mergeUnknownFieldOrExtension(
            stream.readUnknownFieldOrExtension(tag, extensionRegistry),
            unknownFields,
            extensionBuilder,
          )
        ) {
          break
        }
      }
      return createPartial(unknownFields = unknownFields)
    }

    operator fun invoke(unknownFields: List<UnknownField> = emptyList()): GetAccountProfileRequest {
      return GetAccountProfileRequest(unknownFields)
    }

    fun createPartial(unknownFields: List<UnknownField> = emptyList()): GetAccountProfileRequest {
      return GetAccountProfileRequest(unknownFields)
    }
  }
}
