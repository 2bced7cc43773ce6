/*
 * Represents a protobuf request message with no declared fields; its only content is the list of
 * unknown fields. Every tag read by deserialize goes through the unknown-field or extension path,
 * and serialize writes those fields back out. Because nothing is declared, the size depends only
 * on the unknown fields, and the message always counts as initialized.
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

/**
 * Request to get available orders for a rider
 **/
public data class ListAvailableOrdersRequest private constructor(
  val unknownFields: List<UnknownField> = emptyList(),
) : Message {
  override val fullName: String = Companion.fullName

  override val requiredSize: Int = run {
    // Sized from the unknown fields alone, so a request built with defaults has a size of 0.
    return@run DataSize.computeUnknownFieldsRequiredSize(unknownFields)
  }

  /**
   * There are no required fields to check, so building or parsing never fails this check.
   */
  override val isInitialized: Boolean = true

  override fun serialize(stream: CodedOutputStream) {
    // Only the fields kept from parsing are written, so an unknown field read here is forwarded
    // when the message is written back out.
    stream.writeUnknownFields(unknownFields)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
        return true
    }

    if (other !is ListAvailableOrdersRequest) {
        return false
    }

    // Two requests differ only if their unknown-field lists differ, including in order.
    if (this.unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    var result = unknownFields.hashCode()
    return result
  }

  public override fun toString(): String {
    val builder = StringBuilder()
    builder.append("ListAvailableOrdersRequest")
    builder.append("{")

    builder.append("unknownFields")
            .append("=")
            .append(unknownFields.toString())

    builder.append("}")
    return builder.toString()
   }

  public companion object : DefaultMessageCompanion<ListAvailableOrdersRequest> {
    override val fullName: String = "aspan.rider.v1.ListAvailableOrdersRequest"

    override fun `deserialize`(stream: CodedInputStream, extensionRegistry:
        ExtensionRegistry<ListAvailableOrdersRequest>): ListAvailableOrdersRequest {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<ListAvailableOrdersRequest>()
      do {
        val tag = stream.readTag()

        when(tag) {
          // Tag 0 marks end of input and returns the unknown fields gathered so far.
          0 -> return createPartial(
            unknownFields)


          else -> {
            val unknownFieldOrExtension =
                stream.readUnknownFieldOrExtension<ListAvailableOrdersRequest>(tag, extensionRegistry)

            // Any non-zero tag lands here, because no field number is handled directly.
            val merged = mergeUnknownFieldOrExtension(unknownFieldOrExtension, unknownFields, extensionBuilder)

            // A false result from the merge ends parsing early and keeps the fields read before
            // it.
            if(!merged) return createPartial(
              unknownFields)
          }
        }
      } while(true)
    }

    /**
     * Builds the request directly from the given unknown fields, with the same result as
     * createPartial.
     */
    public operator fun invoke(unknownFields: List<UnknownField> = emptyList()):
        ListAvailableOrdersRequest = createPartial(
        unknownFields
    )

    /**
     * Instantiates this message without performing an initialization check.
     * This is useful because sometimes, some messages may not be initialized, but are still
     * required to be serialized. For example, because only partial information should be sent.
     **/
    public fun createPartial(unknownFields: List<UnknownField> = emptyList()):
        ListAvailableOrdersRequest = ListAvailableOrdersRequest(
        unknownFields)
   }
}
