/*
 * Holds the reply to an address creation as an immutable protobuf message with one optional nested
 * Address in field 1 plus any unknown fields read from the wire. The companion builds instances
 * and parses bytes in deserialize, which reads tags until the input ends and passes the collected
 * values to the private constructor. serialize and requiredSize use the same presence test, so
 * only a supplied address is written or counted. Absence is tracked by isAddressSet, while the
 * address property never returns null and falls back to a fresh Address().
 */
package ru.meltara.client.address.v1

import io.github.obleria.kmpgrpc.core.io.CodedInputStream
import io.github.obleria.kmpgrpc.core.io.CodedOutputStream
import io.github.obleria.kmpgrpc.core.io.DataSize
import io.github.obleria.kmpgrpc.core.message.Message
import io.github.obleria.kmpgrpc.core.message.UnknownField
import io.github.obleria.kmpgrpc.core.message.extensions.ExtensionRegistry
import io.github.obleria.kmpgrpc.core.message.extensions.MessageExtensionsBuilder
import io.github.obleria.kmpgrpc.core.message.internal.DefaultMessageCompanion
import io.github.obleria.kmpgrpc.core.message.mergeUnknownFieldOrExtension

public class CreateAddressResponse private constructor(address: Address?, unknownFields: List<UnknownField>) :
    Message {
    public val unknownFields: List<UnknownField> = unknownFields

    /**
     * Reads never see null: when the field is absent this is a new default Address, so check
     * isAddressSet to tell an absent address from an empty one.
     */
    public val address: Address = address ?: Address()

    public val isAddressSet: Boolean = address != null

    override val fullName: String = CreateAddressResponse.fullName

    /**
     * Counts field 1 only when an address was supplied, the same test serialize uses through
     * isAddressSet; the size helper covers the tag, the length prefix and the nested message body.
     */
    override val requiredSize: Int = (if (address != null) {
        DataSize.computeMessageSize(1, address)
    } else {
        0
    }) + DataSize.computeUnknownFieldsRequiredSize(this.unknownFields)

    /**
     * An absent address counts as initialized; a present one defers to its own check.
     */
    override val isInitialized: Boolean = address == null || address.isInitialized

    override fun serialize(stream: CodedOutputStream) {
        if (isAddressSet) stream.writeMessage(1, address)
        stream.writeUnknownFields(unknownFields)
    }

    @Suppress("DuplicatedCode")
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateAddressResponse) return false
        if (address != other.address) return false
        if (unknownFields != other.unknownFields) return false

        return true
    }

    @Suppress("DuplicatedCode")
    override fun hashCode(): Int {
        var result = address.hashCode()
        result = result * 31 + unknownFields.hashCode()
        return result
    }

    @Suppress("DuplicatedCode")
    override fun toString(): String = buildString {
        append("CreateAddressResponse")
        append("{")
        append("address")
        append("=")
        append(address.toString())
        append(", ")
        append("unknownFields")
        append("=")
        append(unknownFields.toString())
        append("}")
    }

    /**
     * The parameter is non-null. Left at its default, the copy keeps this instance's isAddressSet.
     */
    @Suppress("DuplicatedCode")
    public fun copy(address: Address = this.address, unknownFields: List<UnknownField> = this.unknownFields):
            CreateAddressResponse =
        CreateAddressResponse(if (!isAddressSet && address === this.address) null else address, unknownFields)

    public companion object : DefaultMessageCompanion<CreateAddressResponse> {
        override val fullName: String = "aspan.address.v1.CreateAddressResponse"

        public operator fun invoke(address: Address? = null, unknownFields: List<UnknownField> = emptyList()):
                CreateAddressResponse = CreateAddressResponse(address, unknownFields)

        public fun createPartial(address: Address? = null, unknownFields: List<UnknownField> = emptyList()):
                CreateAddressResponse = CreateAddressResponse(address, unknownFields)

        override fun deserialize(stream: CodedInputStream, extensionRegistry: ExtensionRegistry<CreateAddressResponse>):
                CreateAddressResponse {
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<CreateAddressResponse>()
            var address: Address? = null

            while (true) {
                val tag = stream.readTag()
                when (tag) {
                    // Tag 0 marks the end of input, so the address read so far, or null if none
                    // appeared, becomes the result together with the collected unknown fields.
                    0 -> return createPartial(address, unknownFields)
                    // Tag 10 is field 1 with the length-delimited wire type; a later occurrence
                    // replaces the earlier address instead of merging into it, and the nested
                    // message is parsed with an empty extension registry.
                    10 -> address = stream.readMessage(Address, ExtensionRegistry.empty())
                    else -> {
                        // Any other tag is read as an unknown field or extension; if the merge
                        // helper returns false, parsing stops and returns what was collected up to
                        // that point.
                        val readField = stream.readUnknownFieldOrExtension(tag, extensionRegistry)
                        if (!mergeUnknownFieldOrExtension(readField, unknownFields, extensionBuilder)) {
                            return createPartial(address, unknownFields)
                        }
                    }
                }
            }
        }
    }
}
