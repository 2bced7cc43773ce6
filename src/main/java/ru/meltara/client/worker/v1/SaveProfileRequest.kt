/*
 * Defines an immutable protobuf message with one optional nested message field, profile (field 1),
 * plus any unknown fields kept from decoding. The constructor fixes the presence flag, the encoded
 * size and the initialization state once. serialize writes exactly what requiredSize counted. The
 * companion's deserialize reads tags in a loop and hands what it collected to createPartial.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

class SaveProfileRequest private constructor(
    profile: DriverProfile?,
    unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * Reads never see null: an unset profile falls back to a fresh default DriverProfile, so
   * presence is tracked only by isProfileSet.
   */
  val profile: DriverProfile = profile ?: DriverProfile.invoke()
  /**
   * Compares the nullable constructor parameter, not the property, so it is true only when a
   * profile was actually passed in.
   */
  val isProfileSet: Boolean = profile != null

  val unknownFields: List<UnknownField> = unknownFields
  override val fullName: String
    get() = FULL_NAME

  /**
   * Computed eagerly and kept in step with serialize. Field 1 counts only when set, so an unset
   * profile with no unknown fields gives 0.
   */
  override val requiredSize: Int = (if (isProfileSet) DataSize.computeMessageSize(1,
      this.profile) else 0) + DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)
  /**
   * Also reads the nullable parameter, so a request without a profile counts as initialized.
   */
  override val isInitialized: Boolean = profile == null || profile.isInitialized

  override fun serialize(): ByteArray = super.serialize()

  /**
   * Writes field 1 first, then the unknown fields, in the order requiredSize assumes.
   */
  override fun serialize(stream: CodedOutputStream) {
    if (isProfileSet) {
      stream.writeMessage(1, this.profile)
    }
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(`other`: Any?): Boolean {
    if (other === this) return true
    if (other !is SaveProfileRequest) return false
    // Compares the profile property, which is the default instance when unset. A request without a
    // profile therefore equals one holding an explicit default profile, since isProfileSet is not
    // compared.
    if (profile != other.profile) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    // Uses the same two values as equals, so equal messages hash equally.
    var result = profile.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("SaveProfileRequest")
    sb.append("{")
    sb.append("profile")
    sb.append("=")
    // When unset, this prints the default profile rather than a marker for absence.
    sb.append(profile.toString())
    sb.append(", ")
    sb.append("unknownFields")
    sb.append("=")
    sb.append(unknownFields.toString())
    sb.append("}")
    return sb.toString()
  }

  /**
   * An unset profile stays unset in the copy unless a value is passed for it.
   */
  fun copy(profile: DriverProfile = this.profile, unknownFields: List<UnknownField> =
      this.unknownFields): SaveProfileRequest = SaveProfileRequest(
      if (isProfileSet || profile !== this.profile) profile else null, unknownFields)

  /**
   * The companion acts as the factory and decoder that callers pass around as the message type.
   */
  companion object : DefaultMessageCompanion<SaveProfileRequest> {
    private const val FULL_NAME: String = "aspan.worker.v1.SaveProfileRequest"

    operator fun invoke(profile: DriverProfile? = null, unknownFields: List<UnknownField> =
        emptyList()): SaveProfileRequest = SaveProfileRequest(profile, unknownFields)

    // Same as invoke. Neither checks isInitialized; only the DSL builder does.
    fun createPartial(profile: DriverProfile? = null, unknownFields: List<UnknownField> =
        emptyList()): SaveProfileRequest = SaveProfileRequest(profile, unknownFields)

    override val fullName: String
      get() = FULL_NAME

    // Loops until readTag returns 0. If field 1 appears more than once, each read replaces the
    // last, so the final occurrence wins.
    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<SaveProfileRequest>): SaveProfileRequest {
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensionBuilder: MessageExtensionsBuilder<SaveProfileRequest> = MessageExtensionsBuilder()
      var profile: DriverProfile? = null
      while (true) {
        // Tag 0 marks the end of input; tag 10 is field 1 (profile) as a length-delimited message.
        when (val tag = stream.readTag()) {
          0 -> return createPartial(profile, unknownFields)
          // The nested profile is decoded with an empty registry, so the registry given to this
          // method is not passed down.
          10 -> profile = stream.readMessage(DriverProfile, ExtensionRegistry.empty())
          else -> {
            // Any other tag becomes an unknown field or extension. When the merge returns false,
            // decoding stops and the fields read so far are returned.
            val shouldContinue = mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                extensionRegistry), unknownFields, extensionBuilder)
            if (shouldContinue) continue
            return createPartial(profile, unknownFields)
          }
        }
      }
    }
  }
}
