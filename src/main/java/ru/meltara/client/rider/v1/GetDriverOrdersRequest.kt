/*
 * Holds an immutable request message carrying one enum filter and any unknown fields. The
 * unspecified enum value acts as the default, in place of a presence flag. It is left out of the
 * output, counted as zero bytes, and used when parsing finds no value. Serialization and
 * `requiredSize` must apply the same skip rule. The companion's `deserialize` reads tags into
 * locals and builds the message at the end of input, or when it stops early.
 */
package ru.meltara.client.rider.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public class GetDriverOrdersRequest private constructor(
  public val filter: DriverOrderHistoryFilter,
  public val unknownFields: List<UnknownField>,
) : Message {
  override val fullName: String
    get() = Companion.fullName

  override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
    // Skipping the default value means a request with no filter chosen serializes to only its
    // unknown fields, and that may be zero bytes.
    if(this.filter != DriverOrderHistoryFilter.DriverOrderHistoryFilterUnspecified) {
      stream.writeEnum(1, this.filter.number)
    }
    stream.writeUnknownFields(this.unknownFields)
  }

  /**
   * Mirrors the skip in `serialize`, so both agree on the byte count for every filter value.
   */
  override val requiredSize: Int = (if(this.filter == DriverOrderHistoryFilter.DriverOrderHistoryFilterUnspecified) 0 else DataSize.computeEnumSize(1,
      this.filter.number)) + DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

  /**
   * The message has no nested messages or required fields, so it is always initialized.
   */
  override val isInitialized: Boolean = true

  override fun equals(other: Any?): Boolean {
    if(other === this) return true
    if(other !is GetDriverOrdersRequest) return false
    if(this.filter != other.filter) return false
    if(this.unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    var result = filter.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("GetDriverOrdersRequest")
    sb.append("{")
    sb.append("filter")
    sb.append("=")
    sb.append(this.filter.toString())
    sb.append(", ")
    sb.append("unknownFields")
    sb.append("=")
    sb.append(this.unknownFields.toString())
    sb.append("}")
    return sb.toString()
  }

  /**
   * Unlike a message field, the enum needs no presence handling, so `copy` passes values straight
   * through.
   */
  public fun copy(filter: DriverOrderHistoryFilter = this.filter, unknownFields: List<UnknownField> =
      this.unknownFields): GetDriverOrdersRequest = GetDriverOrdersRequest(filter, unknownFields)

  public companion object : DefaultMessageCompanion<GetDriverOrdersRequest> {
    internal const val FULL_NAME: String = "aspan.rider.v1.GetDriverOrdersRequest"

    public operator fun invoke(filter: DriverOrderHistoryFilter =
        DriverOrderHistoryFilter.DriverOrderHistoryFilterUnspecified, unknownFields: List<UnknownField>
        = emptyList()): GetDriverOrdersRequest = GetDriverOrdersRequest(filter, unknownFields)

    public fun createPartial(filter: DriverOrderHistoryFilter =
        DriverOrderHistoryFilter.DriverOrderHistoryFilterUnspecified, unknownFields: List<UnknownField>
        = emptyList()): GetDriverOrdersRequest = GetDriverOrdersRequest(filter, unknownFields)

    override val fullName: String
      get() = FULL_NAME

    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetDriverOrdersRequest>): GetDriverOrdersRequest {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<GetDriverOrdersRequest>()
      // Starts at the default, so input without field 1 yields the unspecified filter.
      var filter: DriverOrderHistoryFilter = DriverOrderHistoryFilter.DriverOrderHistoryFilterUnspecified
      while(true) {
        val fieldVal = stream.readTag()
        when(fieldVal) {
          0 -> return createPartial(filter, unknownFields)
          // 8 is field 1 with wire type 0 (varint): 1 shl 3 or 0 = 8.
          8 -> {
            // The raw number is mapped through the enum's lookup, and a later occurrence
            // overwrites an earlier one.
            filter = DriverOrderHistoryFilter.getEnumForNumber(stream.readEnum())
          }
          else -> if(!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(fieldVal,
              extensionRegistry), unknownFields, extensionBuilder)) {
            // When merging reports false, parsing stops and returns the filter read so far.
            return createPartial(filter, unknownFields)
          }
        }
      }
    }
  }
}
