/*
 * Models the logout response message, which declares no fields of its own, and converts it to and
 * from the protobuf wire format. Every field found while decoding is kept in unknownFields, so
 * serialize writes those same fields back out and requiredSize counts only them. Equality, hashing
 * and toString all rest on that single list.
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

class LogoutResponse private constructor(val unknownFields: List<UnknownField> = listOf()) : Message {
  override val fullName: String = Companion.fullName

  override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  override val isInitialized: Boolean = true

  fun copy(unknownFields: List<UnknownField> = this.unknownFields): LogoutResponse = LogoutResponse(unknownFields)

  override fun serialize(stream: CodedOutputStream) {
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LogoutResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String =
    StringBuilder().apply {
      append("LogoutResponse")
      append("{")
      append("unknownFields")
      append("=")
      append(unknownFields.toString())
      append("}")
    }.toString()

  companion object : DefaultMessageCompanion<LogoutResponse> {
    override val fullName: String = "aspan.identity.v1.LogoutResponse"

    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<LogoutResponse>): LogoutResponse {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<LogoutResponse>()
      var tag: Int
      // Reads tags until it gets tag 0 or the merge returns false, handing each nonzero tag to the
      // merge because no tag is recognized here.
      do {
        tag = stream.readTag()
      } while (tag != 0 && mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensionBuilder))
      return createPartial(unknownFields)
    }

    // Builds the same object as createPartial but can be called as LogoutResponse(...).
    operator fun invoke(unknownFields: List<UnknownField> = listOf()): LogoutResponse = LogoutResponse(unknownFields)

    fun createPartial(unknownFields: List<UnknownField> = listOf()): LogoutResponse = LogoutResponse(unknownFields)
  }
}
