/*
 * Models the logout request message, which has one string field, field number 1, and converts it
 * to and from the protobuf wire format. The companion's deserialize reads tags into a token and a
 * list of unrecognized fields, then builds the instance. serialize writes them back in that order,
 * and requiredSize precomputes the byte count of exactly that output. Instances are immutable, so
 * copy makes a new one, and unrecognized fields survive a decode-encode round trip through
 * unknownFields.
 */
package ru.meltara.client.identity.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

class LogoutRequest private constructor(
  /**
   * Refresh-токен для инвалидации
   */
  val refreshToken: String,
  val unknownFields: List<UnknownField> = listOf(),
) : Message {
  override val fullName: String = Companion.fullName

  /**
   * Computed once at construction, this must mirror serialize, so an empty token adds 0 bytes
   * here, just as serialize writes nothing for it.
   */
  override val requiredSize: Int =
    (if (refreshToken == "") 0 else DataSize.computeStringSize(1, refreshToken)) +
      DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  override val isInitialized: Boolean = true

  fun copy(refreshToken: String = this.refreshToken, unknownFields: List<UnknownField> = this.unknownFields): LogoutRequest =
      LogoutRequest(refreshToken, unknownFields)

  override fun serialize(stream: CodedOutputStream) {
    // An empty token is left off the wire, so it decodes back as the default empty string.
    if (refreshToken != "") {
      stream.writeString(1, refreshToken)
    }
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LogoutRequest) return false
    if (refreshToken != other.refreshToken) return false
    // List equality also compares order, so the same unknown fields in a different order make two
    // messages unequal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    val result = refreshToken.hashCode()
    return result * 31 + unknownFields.hashCode()
  }

  override fun toString(): String =
    StringBuilder().apply {
      append("LogoutRequest")
      append("{")
      append("refreshToken")
      append("=")
      append(refreshToken.toString())
      append(", ")
      append("unknownFields")
      append("=")
      append(unknownFields.toString())
      append("}")
    }.toString()

  companion object : DefaultMessageCompanion<LogoutRequest> {
    override val fullName: String = "aspan.identity.v1.LogoutRequest"

    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<LogoutRequest>): LogoutRequest {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<LogoutRequest>()
      var refreshToken = ""
      while (true) {
        val tag = stream.readTag()
        if (tag == 0) break
        // Tag 10 is field 1 with the length-delimited wire type (1 shl 3 or 2); if the field
        // repeats, the last value read wins.
        if (tag == 10) {
          refreshToken = stream.readString()
          continue
        }
        // Every other tag goes to the unknown-field and extension merge; a false result stops the
        // loop and returns what was read so far.
        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensionBuilder)) break
      }
      return createPartial(refreshToken, unknownFields)
    }

    // Lets callers write LogoutRequest(...) despite the private constructor; it builds the same
    // object as createPartial.
    operator fun invoke(refreshToken: String = "", unknownFields: List<UnknownField> = listOf()): LogoutRequest =
      LogoutRequest(refreshToken, unknownFields)

    fun createPartial(refreshToken: String = "", unknownFields: List<UnknownField> = listOf()): LogoutRequest =
      LogoutRequest(refreshToken, unknownFields)
  }
}
