/*
 * Models a message with no declared fields that carries only the unknown fields read from the
 * wire, so they are written back out on re-encode. The companion's deserialize reads tags until it
 * gets a zero tag or a merge fails, then builds the instance through createPartial. serialize
 * writes the same unknown fields back, and requiredSize is computed once from that list. Equality,
 * hashing and toString rest on unknownFields alone.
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

class DeleteAccountResponse private constructor(
  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * The instance takes its name from the companion, so both report the same protobuf type name.
   */
  override val fullName: String = DeleteAccountResponse.fullName

  /**
   * Computed once at construction, not on each serialize call.
   */
  override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * The message has no required fields, so it is always initialized.
   */
  override val isInitialized: Boolean = true

  override fun serialize(stream: CodedOutputStream) {
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteAccountResponse) return false
    // List equality depends on order, so the same unknown fields in a different order make two
    // messages unequal.
    if (other.unknownFields != this.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    return unknownFields.hashCode()
  }

  override fun toString(): String {
    return buildString {
      append("DeleteAccountResponse")
      append("{")
      append("unknownFields")
      append("=")
      append(unknownFields.toString())
      append("}")
    }
  }

  fun copy(unknownFields: List<UnknownField> = this.unknownFields): DeleteAccountResponse {
    return DeleteAccountResponse(unknownFields)
  }

  companion object : DefaultMessageCompanion<DeleteAccountResponse> {
    override val fullName: String = "aspan.identity.v1.DeleteAccountResponse"

    override fun deserialize(
      stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<DeleteAccountResponse>,
    ): DeleteAccountResponse {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<DeleteAccountResponse>()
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

    /**
     * Public factory that, like createPartial, passes straight to the private constructor.
     */
    operator fun invoke(unknownFields: List<UnknownField> = emptyList()): DeleteAccountResponse {
      return DeleteAccountResponse(unknownFields)
    }

    fun createPartial(unknownFields: List<UnknownField> = emptyList()): DeleteAccountResponse {
      return DeleteAccountResponse(unknownFields)
    }
  }
}
