/*
 * Represents a request message with no declared fields; its only content is the unknown fields
 * kept from parsing. Because of this, requiredSize and serialize deal only with those unknown
 * fields, and deserialize routes every nonzero tag it reads into that list.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion

public data class GetActiveOrderRequest private constructor(
  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  /**
   * With no known fields, the reported size is just the encoded size of the preserved unknown
   * fields.
   */
  override val requiredSize: Int = run {
    var size = 0

    size += DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    size
  }

  /**
   * Nothing here is required, so every instance is initialized.
   */
  override val isInitialized: Boolean = true

  override fun serialize(stream: CodedOutputStream) {
    stream.writeUnknownFields(this.unknownFields)
  }

  override val fullName: String = GetActiveOrderRequest.fullName

  override fun toString(): String = buildString {
    append("GetActiveOrderRequest")
    append("{")
    append("unknownFields")
    append("=")
    append(unknownFields.toString())
    append("}")
  }

  public companion object : DefaultMessageCompanion<GetActiveOrderRequest> {
    override val fullName: String = "aspan.rider.v1.GetActiveOrderRequest"

    /**
     * invoke and createPartial take the same single argument and build the same instance.
     */
    public operator fun invoke(unknownFields: List<UnknownField> = listOf()): GetActiveOrderRequest {
      val result = GetActiveOrderRequest(
        unknownFields = unknownFields,
      )

      return result
    }

    public fun createPartial(unknownFields: List<UnknownField> = listOf()): GetActiveOrderRequest {
      val result = GetActiveOrderRequest(
        unknownFields = unknownFields,
      )

      return result
    }

    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetActiveOrderRequest>): GetActiveOrderRequest {
      val unknownFields: MutableList<UnknownField> = mutableListOf()
      val extensions = MessageExtensionsBuilder<GetActiveOrderRequest>()

      // Every nonzero tag counts as unknown here. A zero tag ends the message, and a false result
      // from the merge helper stops parsing early while keeping whatever was collected so far.
      loop@ while (true) {
        val tag = stream.readTag()
        if (tag == 0) break@loop
        if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensions)) break@loop
      }

      return GetActiveOrderRequest.createPartial(unknownFields = unknownFields)
    }
  }
}
