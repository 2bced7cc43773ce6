/*
 * Holds a response message whose only field, number 1, is a nested Address message, and writes and
 * reads it in the protobuf wire format. The address property never returns null: when no address
 * was given it returns a new default Address. The private addressSet flag records whether one was
 * really supplied, and serialize, copy and isAddressSet all go by that flag. The companion's tag
 * loop parses the bytes and rebuilds the message through createPartial, and the unknownFields list
 * filled while parsing is written back after field 1.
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

public class GetAddressResponse private constructor(
    address: Address?,
    public val unknownFields: kotlin.collections.List<UnknownField> = emptyList(),
) : Message {
    /**
     * Falls back to a default Address so readers need no null check. Use isAddressSet to tell that
     * fallback from a real value.
     */
    public val address: Address = address ?: Address()

    private val addressSet: Boolean = address != null

    public override val fullName: String = "aspan.address.v1.GetAddressResponse"

    /**
     * Here address is the nullable constructor parameter, not the property. So an unset field adds
     * 0 bytes, which matches serialize, since it writes field 1 only when addressSet is true.
     */
    public override val requiredSize: kotlin.Int = (if (address != null)
            DataSize.computeMessageSize(1, address) else 0) +
            DataSize.computeUnknownFieldsRequiredSize(unknownFields)

    public override val isInitialized: Boolean

    init {
        // Only the nested message can make this false. With no address the response is
        // initialized; otherwise it takes the Address's own isInitialized value.
        isInitialized = address == null || address.isInitialized
    }

    public override fun serialize(): kotlin.ByteArray = super.serialize()

    /**
     * Returns `true` if field [address] has been set.
     *
     * A `get` method for optional field [address].
     */
    public fun isAddressSet(): kotlin.Boolean = addressSet

    /**
     * Returns a new instance with an applied transformation.
     */
    public fun copy(
        address: Address = this.address,
        unknownFields: kotlin.collections.List<UnknownField> = this.unknownFields,
    ): GetAddressResponse {
        // The default argument is this.address, so a reference check tells a caller who passed
        // nothing from one who passed an Address. For example, copy(unknownFields = x) on a
        // response without an address keeps the field unset, while copy(address = Address())
        // passes a new instance and marks the field set.
        return GetAddressResponse(
            address = if (!addressSet && address === this.address) null else address,
            unknownFields = unknownFields)
    }

    public override fun serialize(stream: CodedOutputStream) {
        if (addressSet) {
            stream.writeMessage(1, address)
        }
        stream.writeUnknownFields(unknownFields)
    }

    public override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (other === this) {
            return true
        }
        if (other !is GetAddressResponse) {
            return false
        }
        // Equality compares the address property, not presence. So a response with no address and
        // one holding a default Address compare equal, although only the second writes field 1.
        if (this.address != other.address) {
            return false
        }
        if (this.unknownFields != other.unknownFields) {
            return false
        }
        return true
    }

    public override fun hashCode(): kotlin.Int {
        var result = address.hashCode()
        result = 31 * result + unknownFields.hashCode()
        return result
    }

    public override fun toString(): kotlin.String {
        val builder = kotlin.text.StringBuilder()
        builder.append("GetAddressResponse")
        builder.append("{")
        builder.append("address")
        builder.append("=")
        builder.append(address)
        builder.append(", ")
        builder.append("unknownFields")
        builder.append("=")
        builder.append(unknownFields)
        builder.append("}")
        return builder.toString()
    }

    public companion object : DefaultMessageCompanion<GetAddressResponse> {
        public override fun deserialize(stream: CodedInputStream):
                GetAddressResponse = super.deserialize(stream)

        public override fun deserialize(data: kotlin.ByteArray): GetAddressResponse =
                super.deserialize(data)

        public override fun deserialize(data: kotlin.ByteArray,
                extensionRegistry: ExtensionRegistry<GetAddressResponse>): GetAddressResponse =
                super.deserialize(data, extensionRegistry)

        public override fun parse(stream: CodedInputStream): GetAddressResponse =
                super.parse(stream)

        public override fun parse(stream: java.io.InputStream): GetAddressResponse =
                super.parse(stream)

        public override fun stream(`value`: GetAddressResponse): java.io.InputStream =
                super.stream(value)

        public override val fullName: String = "aspan.address.v1.GetAddressResponse"

        public operator fun invoke(
            address: Address? = null,
            unknownFields: kotlin.collections.List<UnknownField> = emptyList(),
        ): GetAddressResponse = GetAddressResponse(address = address, unknownFields =
            unknownFields)

        public fun createPartial(
            address: Address? = null,
            unknownFields: kotlin.collections.List<UnknownField> = emptyList(),
        ): GetAddressResponse {
            return GetAddressResponse(address = address, unknownFields = unknownFields)
        }

        public override fun deserialize(stream: CodedInputStream,
                extensionRegistry: ExtensionRegistry<GetAddressResponse>): GetAddressResponse {
            // Stays null unless field 1 is read, so createPartial then leaves the field unset.
            var address: ru.meltara.client.address.v1.Address? = null
            val unknownFields = mutableListOf<UnknownField>()
            val extensionBuilder = MessageExtensionsBuilder<GetAddressResponse>()
            while (true) {
                // Other tags go to the unknown-field or extension reader. A false result from the
                // merge ends parsing and returns the partial message built so far.
                when (val tag = stream.readTag()) {
                    // Tag 0 is taken as the end of input, so an empty byte array gives a response
                    // with no address set.
                    0 -> {
                        return createPartial(
                                address = address,
                                unknownFields = unknownFields)
                    }
                    // Tag 10 is field 1, length-delimited. The nested Address is read with an
                    // empty extension registry rather than the one passed in, and a second field 1
                    // replaces the first instead of merging with it.
                    10 -> {
                        address = stream.readMessage(Address, ExtensionRegistry.empty())
                    }
                    else -> if (
                            mergeUnknownFieldOrExtension(stream.readUnknownFieldOrExtension(tag,
                            extensionRegistry), unknownFields, extensionBuilder)
                    ) continue else return createPartial(
                            address = address,
                            unknownFields = unknownFields)
                }
            }
        }
    }
}
