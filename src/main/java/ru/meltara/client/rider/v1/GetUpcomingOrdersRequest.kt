/*
 * Holds a protobuf message with no declared fields, so its only content is the list of fields it
 * did not recognize. It keeps that list and writes it back unchanged. The companion's deserialize
 * reads tags until the stream ends and collects each one into the list, and serialize writes the
 * list back. Size, name and initialization are fixed once in init, and copy builds a new instance
 * because fields never change.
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

public class GetUpcomingOrdersRequest private constructor(
  unknownFields: List<UnknownField>
) : Message {
  public val unknownFields: List<UnknownField>

  public override val fullName: String

  public override val requiredSize: Int

  public override val isInitialized: Boolean

  init {
    this.unknownFields = unknownFields
    this.fullName = GetUpcomingOrdersRequest.fullName
    // Size comes only from the unknown fields, so an empty list gives 0 bytes.
    this.requiredSize = DataSize.computeUnknownFieldsRequiredSize(unknownFields)
    // With no fields to require, every instance is initialized.
    this.isInitialized = true
  }

  public override fun serialize(stream: CodedOutputStream) {
    stream.writeUnknownFields(unknownFields)
  }

  public override fun serialize(): ByteArray = super.serialize()

  public fun copy(unknownFields: List<UnknownField> = this.unknownFields):
      GetUpcomingOrdersRequest = GetUpcomingOrdersRequest(
    unknownFields = unknownFields
  )

  /**
   * Equality compares only unknownFields, so two empty requests are equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUpcomingOrdersRequest) return false

    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = unknownFields.hashCode()
    return result
  }

  public override fun toString(): String = "GetUpcomingOrdersRequest{unknownFields=$unknownFields}"

  public companion object : DefaultMessageCompanion<GetUpcomingOrdersRequest> {
    public override val fullName: String = "aspan.rider.v1.GetUpcomingOrdersRequest"

    public override fun deserialize(stream: CodedInputStream, extensionRegistry:
        ExtensionRegistry<GetUpcomingOrdersRequest>): GetUpcomingOrdersRequest {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionsBuilder = MessageExtensionsBuilder<GetUpcomingOrdersRequest>()

      while (true) {
        val tag = stream.readTag()
        when(tag) {
          // Tag 0 ends the fields. Any other tag is unknown here, because the message declares
          // none.
          0 -> break
          
          else -> {
            val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            val addedField = unknownField.mergeUnknownFieldOrExtension(unknownFields,
                extensionsBuilder)
            // A false result from the merge stops reading early and keeps the fields collected so
            // far.
            if (!addedField) break
          }
        }
      }
      return createPartial(
        unknownFields = unknownFields
      )
    }

    /**
     * Called as GetUpcomingOrdersRequest(), this gives an empty message with no unknown fields.
     */
    public operator fun invoke(unknownFields: List<UnknownField> = emptyList()):
        GetUpcomingOrdersRequest = createPartial(
      unknownFields = unknownFields
    )

    public fun createPartial(unknownFields: List<UnknownField> = emptyList()):
        GetUpcomingOrdersRequest = GetUpcomingOrdersRequest(
      unknownFields = unknownFields
    )
  }
}
