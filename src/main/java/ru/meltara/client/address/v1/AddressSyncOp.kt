/*
 * Holds one immutable address sync operation (two id strings, an action, an optional nested
 * address and a millisecond timestamp) and converts it to and from the protobuf wire format. The
 * private constructor is reached only through the companion's invoke and createPartial and through
 * copy. The init block swaps a null address for a placeholder and records whether one was given.
 * Size and initialization are fixed at construction, and serialize writes fields 1 to 5 in order,
 * skipping defaults. Deserialize reads tags until the end of input.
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

public class AddressSyncOp private constructor(
  public val clientId: kotlin.String,
  public val serverId: kotlin.String,
  public val action: AddressSyncAction,
  address: AddressInput?,
  public val updatedAtEpochMs: kotlin.Long,
  unknownFields: kotlin.collections.List<UnknownField>,
) : Message {
  public val unknownFields: kotlin.collections.List<UnknownField>

  /**
   * Never null: with no address given this is a fresh AddressInput() placeholder, so only
   * isAddressSet tells an absent address from a default one.
   */
  public val address: AddressInput

  /**
   * True only when a non-null address reached the constructor; serialize relies on it so the
   * placeholder is never written as field 4.
   */
  public val isAddressSet: kotlin.Boolean

  public override val fullName: kotlin.String
    get() = FULL_NAME

  /**
   * Evaluated once at construction from the constructor parameters, so the nullable address is
   * seen here rather than the placeholder; each term mirrors a write in serialize, and a field at
   * its default (empty string, unspecified action, 0L) adds zero bytes.
   */
  public override val requiredSize: kotlin.Int = run {
      var size = 0
      size += if (clientId == "") 0 else DataSize.computeStringSize(1, clientId)
      size += if (serverId == "") 0 else DataSize.computeStringSize(2, serverId)
      size += if (action == AddressSyncAction.AddressSyncActionUnspecified) 0 else DataSize.computeEnumSize(3, action.number)
      if (address != null) size += DataSize.computeMessageSize(4, address)
      size += if (updatedAtEpochMs == 0L) 0 else DataSize.computeInt64Size(5, updatedAtEpochMs)
      size += DataSize.computeUnknownFieldsRequiredSize(unknownFields)
      size
    }

  /**
   * Only the nested address can make this message uninitialized; an absent address counts as
   * initialized.
   */
  public override val isInitialized: kotlin.Boolean = run {
      var initialized = true
      initialized = initialized && (address == null || address.isInitialized)
      initialized
    }

  public override fun serialize(): kotlin.ByteArray = super<Message>.serialize()

  public override fun serialize(stream: CodedOutputStream) {
    if (clientId != "") { stream.writeString(1, clientId) }
    if (serverId != "") { stream.writeString(2, serverId) }
    if (action != AddressSyncAction.AddressSyncActionUnspecified) { stream.writeEnum(3, action.number) }
    if (isAddressSet) stream.writeMessage(4, address)
    if (updatedAtEpochMs != 0L) { stream.writeInt64(5, updatedAtEpochMs) }
    stream.writeUnknownFields(unknownFields)
  }

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is AddressSyncOp) return false
    if (clientId != other.clientId) return false
    if (serverId != other.serverId) return false
    if (action != other.action) return false
    // Compares the address property, so an unset address and an explicitly passed AddressInput()
    // differ only if AddressInput's own equality says so; isAddressSet itself is not compared.
    if (address != other.address) return false
    if (updatedAtEpochMs != other.updatedAtEpochMs) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): kotlin.Int {
    var result = clientId.hashCode()
    result = 31 * result + serverId.hashCode()
    result = 31 * result + action.hashCode()
    // Hashes the placeholder when no address was set, keeping hashCode consistent with equals.
    result = 31 * result + address.hashCode()
    result = 31 * result + updatedAtEpochMs.hashCode()
    result = 31 * result + unknownFields.hashCode()
    return result
  }

  public override fun toString(): kotlin.String {
    val builder = kotlin.text.StringBuilder()
    builder.append("AddressSyncOp")
    builder.append("{")
    builder.append("clientId")
    builder.append("=")
    builder.append(clientId.toString())
    builder.append(", ")
    builder.append("serverId")
    builder.append("=")
    builder.append(serverId.toString())
    builder.append(", ")
    builder.append("action")
    builder.append("=")
    builder.append(action.toString())
    builder.append(", ")
    builder.append("address")
    builder.append("=")
    builder.append(address.toString())
    builder.append(", ")
    builder.append("updatedAtEpochMs")
    builder.append("=")
    builder.append(updatedAtEpochMs.toString())
    builder.append(", ")
    builder.append("unknownFields")
    builder.append("=")
    builder.append(unknownFields.toString())
    builder.append("}")
    return builder.toString()
  }

  /**
   * An unset address stays unset in the copy unless a value is passed for it.
   */
  public fun copy(
    clientId: kotlin.String = this.clientId,
    serverId: kotlin.String = this.serverId,
    action: AddressSyncAction = this.action,
    address: AddressInput = this.address,
    updatedAtEpochMs: kotlin.Long = this.updatedAtEpochMs,
    unknownFields: kotlin.collections.List<UnknownField> = this.unknownFields,
  ): AddressSyncOp = AddressSyncOp(
    clientId = clientId,
    serverId = serverId,
    action = action,
    address = if (isAddressSet || address !== this.address) address else null,
    updatedAtEpochMs = updatedAtEpochMs,
    unknownFields = unknownFields,
  )

  public companion object : DefaultMessageCompanion<AddressSyncOp> {
    private const val FULL_NAME: kotlin.String = "aspan.address.v1.AddressSyncOp"

    // Every field starts at its default, so fields missing from the input keep default values; the
    // result goes through createPartial, so an uninitialized nested address is not rejected here.
    public override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<AddressSyncOp>): AddressSyncOp {
      val unknownFields = kotlin.collections.mutableListOf<UnknownField>()
      val extensionBuilder = MessageExtensionsBuilder<AddressSyncOp>()
      var clientId: kotlin.String = ""
      var serverId: kotlin.String = ""
      var action: AddressSyncAction = AddressSyncAction.AddressSyncActionUnspecified
      var address: AddressInput? = null
      var updatedAtEpochMs: kotlin.Long = 0L

      while (true) {
        val tag = stream.readTag()
        // A tag is the field number shifted left three bits plus the wire type: 10 is field 1
        // length-delimited, 24 is field 3 varint, 34 is field 4 length-delimited and 40 is field 5
        // varint; 0 ends the loop at end of input, and a field seen twice keeps its last value.
        when (tag) {
          0 -> break
          10 -> clientId = stream.readString()
          18 -> serverId = stream.readString()
          24 -> action = AddressSyncAction.getEnumForNumber(stream.readEnum())
          // The nested address is parsed with an empty extension registry whatever registry was
          // passed in, and a later occurrence replaces an earlier one instead of merging.
          34 -> address = stream.readMessage(AddressInput.Companion, ExtensionRegistry.empty())
          40 -> updatedAtEpochMs = stream.readInt64()
          else -> {
            // Any other tag is read generically and handed to mergeUnknownFieldOrExtension with
            // unknownFields and extensionBuilder; a false result stops the loop and the message is
            // built from the fields read so far.
            if (!mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag, extensionRegistry), unknownFields, extensionBuilder)) {
              break
            }
          }
        }
      }

      return createPartial(
        clientId = clientId,
        serverId = serverId,
        action = action,
        address = address,
        updatedAtEpochMs = updatedAtEpochMs,
        unknownFields = unknownFields,
      )
    }

    public override val fullName: kotlin.String
      get() = FULL_NAME

    public override fun deserialize(
      stream: CodedInputStream,
    ): AddressSyncOp = super.deserialize(stream)

    public override fun deserialize(data: kotlin.ByteArray): AddressSyncOp = super.deserialize(data)

    public override fun deserialize(data: kotlin.ByteArray, extensionRegistry: ExtensionRegistry<AddressSyncOp>): AddressSyncOp =
        super.deserialize(data, extensionRegistry)

    public override fun parse(stream: CodedInputStream): AddressSyncOp = super.parse(stream)

    public override fun parse(stream: InputStream): AddressSyncOp = super.parse(stream)

    public override fun stream(value: AddressSyncOp): InputStream = super.stream(value)

    // A null address yields an unset address backed by the placeholder, and no isInitialized check
    // is made.
    public operator fun invoke(
      clientId: kotlin.String = "",
      serverId: kotlin.String = "",
      action: AddressSyncAction = AddressSyncAction.AddressSyncActionUnspecified,
      address: AddressInput? = null,
      updatedAtEpochMs: kotlin.Long = 0L,
      unknownFields: kotlin.collections.List<UnknownField> = emptyList(),
    ): AddressSyncOp = AddressSyncOp(
      clientId = clientId,
      serverId = serverId,
      action = action,
      address = address,
      updatedAtEpochMs = updatedAtEpochMs,
      unknownFields = unknownFields,
    )

    public fun createPartial(
      clientId: kotlin.String = "",
      serverId: kotlin.String = "",
      action: AddressSyncAction = AddressSyncAction.AddressSyncActionUnspecified,
      address: AddressInput? = null,
      updatedAtEpochMs: kotlin.Long = 0L,
      unknownFields: kotlin.collections.List<UnknownField> = emptyList(),
    ): AddressSyncOp = AddressSyncOp(
      clientId = clientId,
      serverId = serverId,
      action = action,
      address = address,
      updatedAtEpochMs = updatedAtEpochMs,
      unknownFields = unknownFields,
    )
  }

  /**
   * Runs after requiredSize and isInitialized, which read the constructor parameters; here address
   * is still the nullable parameter, so isAddressSet is true only for a passed value.
   */
  init {
    this.unknownFields = unknownFields
    this.address = address ?: AddressInput()
    this.isAddressSet = address != null
  }
}
