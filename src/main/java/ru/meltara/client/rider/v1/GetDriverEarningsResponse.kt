/*
 * Holds an immutable response message with one optional nested earnings message and any unknown
 * fields read from the wire. Presence is tracked apart from the value. The `earnings` getter
 * always returns a message, and `isEarningsSet` records whether one was actually supplied.
 * Serialization, size, initialization and `copy` all branch on that flag. Parsing goes through the
 * companion's `deserialize`, which collects fields in locals and then builds the message with
 * `createPartial`.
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

public class GetDriverEarningsResponse private constructor(
  earnings: DriverEarnings?,
  public val unknownFields: List<UnknownField>,
) : Message {
  // An absent message field is exposed as a default instance.
  public val earnings: DriverEarnings = earnings ?: DriverEarnings.invoke()

  /**
   * Computed from the constructor parameter rather than the property, so an absent field stays
   * distinguishable from one explicitly set to a default instance.
   */
  public val isEarningsSet: Boolean = earnings != null

  override val fullName: String
    get() = Companion.fullName

  override fun serialize(): ByteArray = super.serialize()

  override fun serialize(stream: CodedOutputStream) {
    // An explicitly set default instance is still written, as tag 10 followed by a zero length,
    // because presence rather than content decides.
    if(this.isEarningsSet) {
      stream.writeMessage<DriverEarnings>(1, this.earnings)
    }
    stream.writeUnknownFields(this.unknownFields)
  }

  /**
   * Computed once at construction and must mirror the branches in `serialize`, or the stream size
   * will not match the bytes written.
   */
  override val requiredSize: Int = (if(this.isEarningsSet) {
    DataSize.computeMessageSize(1, this.earnings)
  } else 0) + DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

  /**
   * An unset field counts as initialized; only a supplied nested message is asked about its own
   * required fields.
   */
  override val isInitialized: Boolean = earnings == null || earnings.isInitialized

  override fun equals(other: Any?): Boolean {
    if(other === this) return true
    if(other !is GetDriverEarningsResponse) return false
    // Compares the resolved values only, so an unset field and an explicitly set default instance
    // compare equal even though only the second is serialized.
    if(this.earnings != other.earnings) return false
    if(this.unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    // Built from the same two values `equals` compares, so equal messages hash alike.
    var result = earnings.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("GetDriverEarningsResponse")
    sb.append("{")
    sb.append("earnings")
    sb.append("=")
    sb.append(this.earnings.toString())
    sb.append(", ")
    sb.append("unknownFields")
    sb.append("=")
    sb.append(this.unknownFields.toString())
    sb.append("}")
    return sb.toString()
  }

  /**
   * An unset `earnings` stays unset in the copy unless a value is passed for it.
   */
  public fun copy(earnings: DriverEarnings = this.earnings, unknownFields: List<UnknownField> =
      this.unknownFields): GetDriverEarningsResponse = GetDriverEarningsResponse(
      if (isEarningsSet || earnings !== this.earnings) earnings else null, unknownFields)

  public companion object : DefaultMessageCompanion<GetDriverEarningsResponse> {
    internal const val FULL_NAME: String = "aspan.rider.v1.GetDriverEarningsResponse"

    public operator fun invoke(earnings: DriverEarnings? = null, unknownFields: List<UnknownField> =
        emptyList()): GetDriverEarningsResponse = GetDriverEarningsResponse(earnings, unknownFields)

    public fun createPartial(earnings: DriverEarnings? = null, unknownFields: List<UnknownField> =
        emptyList()): GetDriverEarningsResponse = GetDriverEarningsResponse(earnings, unknownFields)

    override val fullName: String
      get() = FULL_NAME

    // Reads tag after tag until the end of input or a stop, then builds the message from whatever
    // has been gathered.
    override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<GetDriverEarningsResponse>): GetDriverEarningsResponse {
      val unknownFields = mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<GetDriverEarningsResponse>()
      var earnings: DriverEarnings? = null
      while(true) {
        val fieldVal = stream.readTag()
        when(fieldVal) {
          // A tag of 0 marks the end of the input.
          0 -> return createPartial(earnings, unknownFields)
          // 10 is field 1 with wire type 2 (length-delimited): 1 shl 3 or 2 = 10.
          10 -> {
            // A repeated occurrence replaces the earlier value rather than merging into it, and
            // the nested message is parsed with an empty extension registry.
            earnings = stream.readMessage<DriverEarnings>(DriverEarnings, ExtensionRegistry.empty())
          }
          else -> if(!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(fieldVal,
              extensionRegistry), unknownFields, extensionBuilder)) {
            // When merging reports false, parsing stops and returns the fields read so far.
            return createPartial(earnings, unknownFields)
          }
        }
      }
    }
  }
}
