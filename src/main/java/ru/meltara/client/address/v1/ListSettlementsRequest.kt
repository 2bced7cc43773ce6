/*
 * Holds a protobuf message with no declared fields, carrying only the unknown fields kept from
 * parsing. Size, equality, hashing and output all derive from that one list. The companion's
 * parser stores every nonzero tag as an unknown field or extension until the input ends or a group
 * ends, then builds the request through createPartial.
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import java.io.InputStream

public class ListSettlementsRequest private constructor(
  val unknownFields: List<UnknownField> = emptyList()
) : Message {
  override val fullName: String
    get() = FULL_NAME

  /**
   * With no declared fields the size is just that of the retained unknown fields, so a freshly
   * built request has size zero.
   */
  override val requiredSize: Int = DataSize.computeUnknownFieldsRequiredSize(unknownFields)

  /**
   * Always true, since there are no declared fields that could be missing.
   */
  override val isInitialized: Boolean = true

  override fun serialize(): ByteArray = super<Message>.serialize()

  /**
   * Writes only the retained unknown fields, so a parsed request re-emits the fields this schema
   * does not declare.
   */
  override fun serialize(stream: CodedOutputStream) {
    stream.writeUnknownFields(unknownFields)
  }

  /**
   * Two requests are equal exactly when their unknown-field lists are equal in order; two empty
   * requests are always equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ListSettlementsRequest) return false

    if (unknownFields != other.unknownFields) return false

    return true
  }

  override fun hashCode(): Int {
    var result = unknownFields.hashCode()
    return result
  }

  override fun toString(): String = buildString {
    append("ListSettlementsRequest")
    append('{')
    append("unknownFields")
    append('=')
    append(unknownFields.toString())
    append('}')
  }

  public fun copy(unknownFields: List<UnknownField> = this.unknownFields): ListSettlementsRequest =
      ListSettlementsRequest(unknownFields)

  public companion object : DefaultMessageCompanion<ListSettlementsRequest> {
    private const val FULL_NAME: String = "aspan.address.v1.ListSettlementsRequest"

    override val fullName: String
      get() = FULL_NAME

    // invoke and createPartial are identical here; both construct directly without any check.
    public operator fun invoke(unknownFields: List<UnknownField> = emptyList()): ListSettlementsRequest =
        ListSettlementsRequest(unknownFields)

    public fun createPartial(unknownFields: List<UnknownField> = emptyList()): ListSettlementsRequest =
        ListSettlementsRequest(unknownFields)

    override fun deserialize(stream: CodedInputStream): ListSettlementsRequest =
        super.deserialize(stream)

    override fun deserialize(data: ByteArray): ListSettlementsRequest = super.deserialize(data)

    override fun deserialize(data: ByteArray, extensionRegistry: ExtensionRegistry<ListSettlementsRequest>):
        ListSettlementsRequest = super.deserialize(data, extensionRegistry)

    override fun parse(stream: CodedInputStream): ListSettlementsRequest = super.parse(stream)

    override fun parse(stream: InputStream): ListSettlementsRequest = super.parse(stream)

    override fun stream(value: ListSettlementsRequest): InputStream = super.stream(value)

    override fun deserialize(stream: CodedInputStream,
        extensionRegistry: ExtensionRegistry<ListSettlementsRequest>): ListSettlementsRequest {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<ListSettlementsRequest>()

      // Every nonzero tag is treated as unknown; tag 0, returned by readTag at end of input, ends
      // reading.
      readingLoop@while (true) {
        val tag = stream.readTag()

        when (tag) {
          0 -> break@readingLoop
          else -> {
            // The registry lets readUnknownFieldOrExtension tell registered extensions apart from
            // plain unknown fields.
            val unknownField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
            val mergeResult = unknownField.mergeUnknownFieldOrExtension(unknownFields, extensionBuilder)
            // If the field was a valid tag, we continue the loop. If we found the end of the group, we abort.
            if (!mergeResult) break@readingLoop
          }
        }
      }

      // Returns the collected unknown fields in the order they were read.
      return ListSettlementsRequest.createPartial(unknownFields)
    }
  }
}
