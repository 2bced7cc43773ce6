/*
 * Represents a protobuf message that declares no fields, so its only data is the list of unknown
 * fields read from the wire, and it writes that list back unchanged. The companion's deserialize
 * stores every field it reads as unknown and stops at tag 0 or when a merge fails. It then builds
 * the instance through createPartial. invoke and copy also go through the private constructor, so
 * equality, hashing, size and serialization all depend only on that one list.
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

/**
 *  * Ответ на отзыв токена Live Activity.
 *
 * Protobuf type `aspan.notification.v1.UnregisterLiveActivityTokenResponse`
 */
public class UnregisterLiveActivityTokenResponse private constructor(
  val unknownFields: List<UnknownField>,
) : Message {
  public override val fullName: String
    get() = UnregisterLiveActivityTokenResponse.fullName

  /**
   * Writes only the preserved unknown fields, so an instance with an empty list serializes to zero
   * bytes.
   */
  public override fun serialize(stream: CodedOutputStream) {
    stream.writeUnknownFields(unknownFields)
  }

  /**
   * Computed once at construction from the same list that serialize writes, so the size matches
   * the emitted bytes.
   */
  override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * With no declared fields there is nothing required, so the message always reports itself
   * initialized.
   */
  override val isInitialized: Boolean = true

  /**
   * Two instances are equal exactly when their unknown field lists are equal element by element.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UnregisterLiveActivityTokenResponse) return false

    if (unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    var result = unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("UnregisterLiveActivityTokenResponse")
    append("{")
    append("unknownFields").append("=").append(unknownFields)
    append("}")
  }

  public fun copy(unknownFields: List<UnknownField> = this.unknownFields):
      UnregisterLiveActivityTokenResponse = UnregisterLiveActivityTokenResponse(unknownFields)

  public companion object : DefaultMessageCompanion<UnregisterLiveActivityTokenResponse> {
    override val fullName: String = "aspan.notification.v1.UnregisterLiveActivityTokenResponse"

    override fun deserialize(stream: CodedInputStream,
      extensionRegistry: ExtensionRegistry<UnregisterLiveActivityTokenResponse>): UnregisterLiveActivityTokenResponse {
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensionBuilder: MessageExtensionsBuilder<UnregisterLiveActivityTokenResponse> = MessageExtensionsBuilder()
      while (true) {
        // A tag of 0 means the end of input, which ends the loop and returns the message.
        val tag = stream.readTag()
        when(tag) {
          0 -> {
            return UnregisterLiveActivityTokenResponse.createPartial(
                unknownFields = unknownFields)
          }
          else -> {
            // Because no field numbers are declared, every non-zero tag comes here and is merged
            // into either the unknown list or the extension builder.
            val readField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            // A false merge result stops parsing and returns the fields gathered so far as a
            // message instead of throwing.
            if (!mergeUnknownFieldOrExtension(readField, unknownFields, extensionBuilder)) return UnregisterLiveActivityTokenResponse.createPartial(
                unknownFields = unknownFields)
          }
        }
      }
    }

    // invoke and createPartial do the same thing here, and neither checks initialization, which
    // never matters because isInitialized is always true.
    public operator fun invoke(unknownFields: List<UnknownField> = listOf()):
        UnregisterLiveActivityTokenResponse = createPartial(
        unknownFields = unknownFields)

    public fun createPartial(unknownFields: List<UnknownField> = listOf()):
        UnregisterLiveActivityTokenResponse = UnregisterLiveActivityTokenResponse(unknownFields)
  }
}
