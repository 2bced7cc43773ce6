/*
 * Represents a response message with no known fields, only unknown ones kept from the wire, so it
 * can be read and written again without losing them. deserialize collects every field it meets
 * into unknownFields and hands them to createPartial. serialize writes the same list back, and
 * requiredSize, equals, hashCode and toString all derive from that list alone.
 */
package ru.meltara.client.notification.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public class RegisterLiveActivityTokenResponse private constructor(
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = Companion.fullName

  /**
   * Size is just the encoded length of the kept unknown fields; an empty list gives 0, so an empty
   * response serializes to no bytes.
   */
  override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  override val isInitialized: Boolean = true

  override fun serialize(): ByteArray {
    return super.serialize()
  }

  override fun serialize(stream: CodedOutputStream) {
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RegisterLiveActivityTokenResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    return unknownFields.hashCode()
  }

  override fun toString(): String = buildString {
    append("RegisterLiveActivityTokenResponse")
    append("{")
    append("unknownFields")
    append("=")
    append(unknownFields.toString())
    append("}")
  }

  /**
   * Calling copy with no argument gives an equal instance, because equality compares only
   * unknownFields.
   */
  public fun copy(
    unknownFields: List<UnknownField> = this.unknownFields,
  ): RegisterLiveActivityTokenResponse = RegisterLiveActivityTokenResponse(
    unknownFields
  )

  public companion object : DefaultMessageCompanion<RegisterLiveActivityTokenResponse> {
    override val fullName: String = "aspan.notification.v1.RegisterLiveActivityTokenResponse"

    // Reads tags until it gets a zero tag, which protobuf never assigns to a field, or until
    // mergeUnknownFieldOrExtension returns false; each field is passed to it to be kept as an
    // unknown field or extension.
    override fun deserialize(
      stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<RegisterLiveActivityTokenResponse>,
    ): RegisterLiveActivityTokenResponse {
        val unknownFields = mutableListOf<UnknownField>()
        val extensionBuilder = MessageExtensionsBuilder<RegisterLiveActivityTokenResponse>()

        while (true) {
          val tag = stream.readTag()

          if(tag == 0) break

          if(!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                unknownFields, extensionBuilder)) break
        }

        return createPartial(
	        unknownFields
	      )
    }

    // invoke and createPartial build the same message here; invoke lets callers use the companion
    // like a constructor, as in RegisterLiveActivityTokenResponse().
    public operator fun invoke(
      unknownFields: List<UnknownField> = emptyList(),
    ): RegisterLiveActivityTokenResponse = RegisterLiveActivityTokenResponse(
      unknownFields
    )

    public fun createPartial(
      unknownFields: List<UnknownField> = emptyList(),
    ): RegisterLiveActivityTokenResponse = RegisterLiveActivityTokenResponse(
      unknownFields
    )
  }
}
