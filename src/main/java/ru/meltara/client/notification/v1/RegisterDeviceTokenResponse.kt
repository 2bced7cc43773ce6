/*
 * Represents a response message that declares no fields of its own, so everything it carries is
 * kept in unknownFields. Serializing, equality, hashing and printing all depend on that list
 * alone. The companion's stream-based deserialize reads tags until a zero tag and hands each one
 * to mergeUnknownFieldOrExtension. It builds the result through createPartial, while the other
 * deserialize and parse overloads defer to the DefaultMessageCompanion defaults.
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
import java.io.InputStream

public class RegisterDeviceTokenResponse private constructor(
  public val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * Taken from the companion, so every instance reports the same message name as the companion
   * object.
   */
  override val fullName: String = Companion.fullName

  /**
   * Computed once at construction; with no declared fields the encoded size is only the size of
   * the retained unknown fields, so an empty list gives 0.
   */
  override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  override val isInitialized: Boolean = true

  override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
    // Writes back exactly the unknown fields collected during deserialize, so their bytes survive
    // a decode and re-encode round trip.
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RegisterDeviceTokenResponse) return false

    if (this.unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = buildString {
    append("RegisterDeviceTokenResponse")
    append("{")
    append("unknownFields=")
    append(unknownFields.toString())
    append("}")
  }

  /**
   * Only unknownFields can vary, so copy wraps the given list, or the current one by default, in a
   * new instance.
   */
  public fun copy(unknownFields: List<UnknownField> = this.unknownFields):
      RegisterDeviceTokenResponse = RegisterDeviceTokenResponse(unknownFields)

  public companion object :
    DefaultMessageCompanion<RegisterDeviceTokenResponse> {
    override val fullName: String = "aspan.notification.v1.RegisterDeviceTokenResponse"

    public override fun deserialize(stream: CodedInputStream): RegisterDeviceTokenResponse =
        super.deserialize(stream)

    public override fun deserialize(data: ByteArray): RegisterDeviceTokenResponse =
        super.deserialize(data)

    public override fun deserialize(data: ByteArray,
        extensionRegistry: ExtensionRegistry<RegisterDeviceTokenResponse>): RegisterDeviceTokenResponse =
        super.deserialize(data, extensionRegistry)

    public override fun parse(stream: CodedInputStream): RegisterDeviceTokenResponse =
        super.parse(stream)

    public override fun parse(stream: InputStream): RegisterDeviceTokenResponse = super.parse(stream)

    public override fun stream(`value`: RegisterDeviceTokenResponse): InputStream = super.stream(value)

    // No tag belongs to a declared field here, so every nonzero tag goes through
    // readUnknownFieldOrExtension and is merged into unknownFields.
    public override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<RegisterDeviceTokenResponse>):
        RegisterDeviceTokenResponse {
      val unknownFields = mutableListOf<UnknownField>()

      val extensionBuilder = MessageExtensionsBuilder<RegisterDeviceTokenResponse>()

      while (true) {
        val tag = stream.readTag()

        when (tag) {
          // A zero tag marks the end of input, so the unknown fields gathered so far become the
          // result.
          0 -> return createPartial(
                unknownFields
              )
          else -> {
            if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry),
                unknownFields, extensionBuilder)) {
              // When the merge reports false, decoding stops early and returns what was collected
              // so far instead of raising an error.
              return createPartial(unknownFields)
            }
          }
        }
      }
    }

    // Lets callers write RegisterDeviceTokenResponse(...) and builds the same instance that
    // createPartial does.
    public operator fun invoke(unknownFields: List<UnknownField> = emptyList()):
        RegisterDeviceTokenResponse = RegisterDeviceTokenResponse(unknownFields)

    public fun createPartial(unknownFields: List<UnknownField> = emptyList()):
        RegisterDeviceTokenResponse = RegisterDeviceTokenResponse(unknownFields)
  }
}
