/*
 * Defines an immutable protobuf message with an optional nested verification (field 1), a
 * requiresResubmit flag (field 2) and any unknown fields kept from decoding. Presence, encoded
 * size and initialization state are all fixed in the constructor. serialize omits an unset
 * verification and a false flag, matching what requiredSize counts. deserialize rebuilds the
 * message tag by tag through createPartial.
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

class SaveProfileResponse private constructor(
    verification: Verification?,
    requiresResubmit: Boolean,
    unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * An unset verification reads as a default Verification, so presence is tracked only by
   * isVerificationSet.
   */
  val verification: Verification = verification ?: Verification.invoke()
  /**
   * Tests the nullable constructor parameter, so it is true only when a verification was actually
   * supplied.
   */
  val isVerificationSet: Boolean = verification != null

  val requiresResubmit: Boolean = requiresResubmit

  val unknownFields: List<UnknownField> = unknownFields
  override val fullName: String
    get() = FULL_NAME

  /**
   * Each part mirrors one branch of serialize. For example, with no verification, requiresResubmit
   * true and no unknown fields, only the bool term counts: a one-byte tag plus a one-byte value,
   * giving 2.
   */
  override val requiredSize: Int = (if (isVerificationSet) DataSize.computeMessageSize(1,
      this.verification) else 0) + (if (!this.requiresResubmit) 0 else DataSize.computeBoolSize(2,
      this.requiresResubmit)) + DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)
  /**
   * Reads the nullable parameter, so an absent verification never makes the response
   * uninitialized.
   */
  override val isInitialized: Boolean = verification == null || verification.isInitialized

  override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
    if (isVerificationSet) {
      stream.writeMessage(1, this.verification)
    }
    // False is not written at all. Decoding then yields the default false, so an explicit false
    // and a missing field cannot be told apart.
    if (requiresResubmit) {
      stream.writeBool(2, this.requiresResubmit)
    }
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(`other`: Any?): Boolean {
    if (other === this) return true
    if (other !is SaveProfileResponse) return false
    // Compares the verification property, so an unset verification equals an explicit default one;
    // isVerificationSet is not compared.
    if (verification != other.verification) return false
    if (requiresResubmit != other.requiresResubmit) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the same three values that equals compares, so equal messages hash equally.
    var result = verification.hashCode()
    result = 31 * result + requiresResubmit.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("SaveProfileResponse")
    sb.append("{")
    sb.append("verification")
    sb.append("=")
    // Prints the default verification when it is unset.
    sb.append(verification.toString())
    sb.append(", ")
    sb.append("requiresResubmit")
    sb.append("=")
    sb.append(requiresResubmit.toString())
    sb.append(", ")
    sb.append("unknownFields")
    sb.append("=")
    sb.append(unknownFields.toString())
    sb.append("}")
    return sb.toString()
  }

  /**
   * An unset verification stays unset in the copy unless a value is passed for it.
   */
  fun copy(
    verification: Verification = this.verification,
    requiresResubmit: Boolean = this.requiresResubmit,
    unknownFields: List<UnknownField> = this.unknownFields,
  ): SaveProfileResponse = SaveProfileResponse(
      if (isVerificationSet || verification !== this.verification) verification else null,
      requiresResubmit, unknownFields)

  companion object : DefaultMessageCompanion<SaveProfileResponse> {
    private const val FULL_NAME: String = "aspan.worker.v1.SaveProfileResponse"

    operator fun invoke(
      verification: Verification? = null,
      requiresResubmit: Boolean = false,
      unknownFields: List<UnknownField> = emptyList(),
    ): SaveProfileResponse = SaveProfileResponse(verification, requiresResubmit, unknownFields)

    // Identical to invoke. Neither validates isInitialized; that check lives only in the DSL
    // build.
    fun createPartial(
      verification: Verification? = null,
      requiresResubmit: Boolean = false,
      unknownFields: List<UnknownField> = emptyList(),
    ): SaveProfileResponse = SaveProfileResponse(verification, requiresResubmit, unknownFields)

    override val fullName: String
      get() = FULL_NAME

    // Starts from requiresResubmit false and no verification, so any field missing from the input
    // keeps its default.
    override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<SaveProfileResponse>): SaveProfileResponse {
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensionBuilder: MessageExtensionsBuilder<SaveProfileResponse> =
          MessageExtensionsBuilder()
      var verification: Verification? = null
      var requiresResubmit: Boolean = false
      while (true) {
        // Tag 0 marks the end of input; 10 is field 1 (message), 16 is field 2 (varint bool).
        when (val tag = stream.readTag()) {
          0 -> return createPartial(verification, requiresResubmit, unknownFields)
          // Repeated occurrences replace the earlier value. The nested message is decoded with an
          // empty registry rather than this method's one.
          10 -> verification = stream.readMessage(Verification, ExtensionRegistry.empty())
          // Read as a varint. If field 2 repeats, the last value wins.
          16 -> requiresResubmit = stream.readBool()
          else -> {
            // Unrecognised tags go to unknownFields or the extension builder. A false result ends
            // decoding with the fields gathered so far.
            val shouldContinue = mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                extensionRegistry), unknownFields, extensionBuilder)
            if (shouldContinue) continue
            return createPartial(verification, requiresResubmit, unknownFields)
          }
        }
      }
    }
  }
}
